/*
 * Shows a fixed array of channel names as list rows, drawing two of the names as picture rows and
 * the rest as text rows. Picture rows are disabled and carry their own view type, so the list
 * never hands a text row's view to a picture row or the reverse. The holder in each row's tag
 * keeps either the icon or the label, and which one is set tells getView what to fill.
 */
package com.solveza.library.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveza.library.R;

public class ChannelAdapter extends BaseAdapter {

	private String[] items;
	private LayoutInflater inflater;
	private Context context;
	
	public ChannelAdapter(String[] items, Context context) {
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ChannelViewHolder holder;
		View view;
		String name = (String) getItem(position);
		// The layout is picked by item name only when a row is inflated. A reused view keeps the
		// holder from its first inflation; getItemViewType hands it only to a row of its own kind.
		if(convertView == null) {
			holder = new ChannelViewHolder(this);
			
			if (name.equals("黔图概况") || name.equals("服务指南")) {
				view = inflater.inflate(R.layout.item_qian_tu_intro_channel, null);
				holder.icon = (ImageView) view.findViewById(android.R.id.button1);
				view.setTag(holder);
			}else {
				view = inflater.inflate(R.layout.item_qian_tu_intro, null);
				holder.label = (TextView) view.findViewById(android.R.id.text1);
				view.setTag(holder);
			}

		}else {
			holder = (ChannelViewHolder) convertView.getTag();
			view = convertView;
		}
		if (holder.icon != null) {
			if (name.equals("黔图概况")) {
				holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.qiantu_intro_qiantugaikuang));
			}
			if (name.equals("服务指南")) {
				holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.qiantu_intro_service_guide));	
			}
		}
		if (holder.label != null) {
			holder.label.setText(name);
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: for 黔图概况, isEnabled is false, so the type is 1, and any other name gives 0.
		// Both values lie in the range 0 to getViewTypeCount() - 1 that the list requires.
		return isEnabled(position) ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		// Both picture rows return false, so the list neither highlights them nor reports clicks
		// on them; other rows keep the base class answer.
		if (items[position].equals("黔图概况") || items[position].equals("服务指南")) {
			return false;
		}
		return super.isEnabled(position);
	}
}
