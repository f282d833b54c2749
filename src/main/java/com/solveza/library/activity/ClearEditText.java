/*
 * Text field that shows a clear icon on its right edge while it has focus and holds text, and
 * empties itself when a touch ends on that icon. The right compound drawable is both the icon and
 * its visibility state. The focus and text listeners swap it in or out, and onTouchEvent only
 * tests for a hit while it is present.
 */
package com.solveza.library.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.solveza.library.R;

/**
 * 带删除按钮 
 * 自定义EditText，具有输入删除叉的功能
 *
 */
public class ClearEditText extends EditText implements TextWatcher,View.OnFocusChangeListener{
	
	//要显示的按钮
	private Drawable clearDrawable;
	//是否有焦点
	private boolean hasFocus;
	
	public ClearEditText(Context context){
		this(context,null);
	}
	
	public ClearEditText(Context context,AttributeSet attrs){
		this(context,attrs,android.R.attr.editTextStyle);
	}
	
	public ClearEditText(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		init();
	}
	
	private void init(){
		// Index 2 is the right drawable; one set in the layout is used, otherwise the default
		// selector.
		clearDrawable=getCompoundDrawables()[2];
		if(clearDrawable==null){
			clearDrawable=getResources().getDrawable(R.drawable.delete_selector);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set to its
		// intrinsic size first.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Kept because onTextChanged gets no focus argument and must not show the icon on text set
		// while unfocused.
		this.hasFocus=hasFocus;
		if(hasFocus){
			setClearIconVisible(getText().length()>0);
		}else{
			setClearIconVisible(false);
		}
		
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
		if(hasFocus){
			setClearIconVisible(text.length()>0);
		}
	}
	
	public void setAdapter(ArrayAdapter adapter) {
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
	}
	
	/*
	 * 设置清除图标的显示与隐藏,调用setCompundDraables为EditText绘制上去
	 */
	protected void setClearIconVisible(boolean visible){
		// Keeps the left, top and bottom drawables and only replaces the right one.
		Drawable rightDrawable=visible?clearDrawable:null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], 
				rightDrawable,getCompoundDrawables()[3]);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			if(getCompoundDrawables()[2] != null) {
				// The hit area runs from where the right drawable and its padding start to the
				// inner edge of the right padding. For example, width 400, total right padding 60
				// and right padding 10 give 340 < x < 390.
				boolean touchable = event.getX() > (getWidth() 
						- getTotalPaddingRight()) 
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}
		}
		// The event still reaches EditText, so focus and cursor handling carry on after a clear.
		return super.onTouchEvent(event);
	}
}
