/*
 * Binds a list of book entities to list rows that show a thumbnail, title, author, publisher and
 * cid, with a button that opens the book's detail screen. Each row is inflated once, and its child
 * views are cached in a holder stored as the row's tag, so reused rows skip the view lookups.
 * Thumbnails are loaded asynchronously by the shared image loader instance.
 */
package com.solveza.library.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solveza.library.R;
import com.solveza.library.entity.BookEntity;

import java.util.List;

/*
 * 图书列表适配器
 */
public class BookListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List books;
	private final String bookDirectory = Environment.getExternalStorageDirectory()+"/library/books/";
	Activity activity;
	/**
	 * Folder passed on to the detail screen by every row's click listener; it is read when the
	 * click happens, not when the row is bound.
	 */
	String folder;

	public BookListAdapter(Activity activity, List books, String folder) {
		this.books = books;
		this.activity = activity;
		this.folder = folder;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BookViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.item_books_list, null);
			holder = new BookViewHolder(this);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.books_list_iv_thumbnail);
			holder.circularButton = (ImageView) convertView
					.findViewById(R.id.books_iv_circular_btn);
			holder.bookName = (TextView) convertView
					.findViewById(R.id.books_tv_bookname);
			holder.author = (TextView) convertView
					.findViewById(R.id.books_tv_author);
			holder.publishing = (TextView) convertView
					.findViewById(R.id.books_tv_publishing);
			holder.cid = (TextView) convertView.findViewById(R.id.list_item_tv_cid);
			convertView.setTag(holder);
		} else {
			holder = (BookViewHolder) convertView.getTag();
		}
		final BookEntity item = (BookEntity) getItem(position);

		// When the picture path is null, a reused row's load is cancelled and its picture cleared.
		if (item.getPicpath() != null) {
			ImageLoader.getInstance().displayImage(item.getPicpath(),
					holder.thumbnail);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.thumbnail);
			holder.thumbnail.setImageDrawable(null);
		}
		holder.bookName.setText(item.getTitle());
		holder.author.setText(item.getAuthor());
		holder.publishing.setText(item.getPublisher());
		holder.cid.setText(item.getCid());
		// A new listener is set on every bind, so a recycled row's button opens the book now
		// shown, not the one the row was first made for.
		holder.circularButton.setOnClickListener(new BookClickListener(this,
				item));
		return convertView;
	}

}
