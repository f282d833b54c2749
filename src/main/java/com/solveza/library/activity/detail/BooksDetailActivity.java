/*
 * Requests a book's info for the current column id when loading starts. Once the base class has a
 * book, it fills the thumbnail, title, author and publisher views.
 */
package com.solveza.library.activity.detail;

import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solveza.library.R;
import com.solveza.library.activity.LayoutInject;
import com.solveza.library.activity.ViewInject;
import com.solveza.library.net.loader.BookInfoLoader;

import java.util.HashMap;
import java.util.Map;

@LayoutInject(layoutId = R.layout.activity_detail_books)
public class BooksDetailActivity extends WebDetailActivity {
	
	@ViewInject(viewId = R.id.books_list_iv_thumbnail)
	private ImageView thumbnail;
	@ViewInject(viewId = R.id.books_tv_bookname)
	private TextView bookName;
	@ViewInject(viewId = R.id.books_tv_author)
	private TextView author;
	@ViewInject(viewId = R.id.books_tv_publishing)
	private TextView publishing;
	
	private final String bookDirectory = Environment.getExternalStorageDirectory()+"/library/books/";
	
	@Override
	protected void showLoading() {
		super.showLoading();

		Map<String, String> params = new HashMap<String, String>();
		// The column id is turned into text by concatenation and sent as the cid parameter; the
		// loader is given the activity's handler.
		params.put("cid", getColumnId()+"");
		new BookInfoLoader(this, getHandler()).load(
				"http://203.0.113.10:8252/CMS/Custom/json_bookinfo", params);
	}
	
	@Override
	protected void loadBook() {
		super.loadBook();
		
		// super.loadBook runs first, and the header views are filled only when a book is present,
		// so a missing book leaves them as laid out.
		if(getBook() != null) {
			ImageLoader.getInstance().displayImage(getBook().getPicpath(), thumbnail);
			bookName.setText(getBook().getTitle());
			author.setText(getBook().getAuthor());
			publishing.setText(getBook().getPublisher());
		}
	}	

}
