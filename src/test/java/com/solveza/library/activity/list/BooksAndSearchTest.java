/*
 * Robolectric tests of the new-books list, the search screen and its clearable field, each opened
 * from the home screen by its icon. Rows are built through the list adapter, and their clicks are
 * read back as started screens.
 */
package com.solveza.library.activity.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.solveza.library.AppRun;
import com.solveza.library.R;
import com.solveza.library.activity.ClearEditText;
import com.solveza.library.activity.detail.BooksDetailActivity;
import com.solveza.library.entity.ArticleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BooksAndSearchTest {

	@Test
	public void newBooksRowsOpenTheirBook() throws Exception {
		Activity home = AppRun.home();
		home.findViewById(R.id.index_iv_new_arrivals).performClick();
		final BooksListActivity list = (BooksListActivity) AppRun.next(home);
		// Waits until the book request has filled four rows.
		AppRun.until(() -> list.listView.getAdapter().getCount() == 4);
		final View row = list.listView.getAdapter().getView(0, null, list.listView);
		assertEquals("三体", AppRun.text(row, R.id.books_tv_bookname));
		assertEquals("刘慈欣", AppRun.text(row, R.id.books_tv_author));
		assertEquals("重庆出版社", AppRun.text(row, R.id.books_tv_publishing));
		// Waits until the cover has loaded as a bitmap.
		AppRun.until(() -> ((ImageView) row.findViewById(R.id.books_list_iv_thumbnail)).getDrawable() instanceof BitmapDrawable);

		// Both the round button and a row click open the detail with the book's clid.
		row.findViewById(R.id.books_iv_circular_btn).performClick();
		Activity book = AppRun.next(list);
		assertEquals(BooksDetailActivity.class, book.getClass());
		assertEquals("xs001", book.getIntent().getStringExtra("clid"));

		View third = list.listView.getAdapter().getView(2, null, list.listView);
		list.listView.performItemClick(third, 2, 2);
		assertEquals("xs003", AppRun.next(list).getIntent().getStringExtra("clid"));
	}

	@Test
	public void searchListsMatchesAndAnEmptyFieldOnlyWarns() throws Exception {
		Activity home = AppRun.home();
		home.findViewById(R.id.title_iv_help_or_search).performClick();
		final SearchListActivity search = (SearchListActivity) AppRun.next(home);
		ClearEditText field = (ClearEditText) search.findViewById(R.id.search_edt_search);

		// Cleared so the latest toast can only come from this search.
		ShadowToast.reset();
		// Searching with an empty field warns and leaves the results empty.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(0, search.news.size());

		field.setText("古籍");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Waits for the first results, then checks that both titles hold the keyword.
		AppRun.until(() -> search.news.size() > 0);
		assertEquals(2, search.news.size());
		for (Object article : search.news) {
			assertTrue(((ArticleEntity) article).getTitle().contains("古籍"));
		}
	}

	@Test
	public void clearIconShowsWithTextAndEmptiesTheField() throws Exception {
		Activity home = AppRun.home();
		home.findViewById(R.id.title_iv_help_or_search).performClick();
		Activity search = AppRun.next(home);
		ClearEditText field = (ClearEditText) search.findViewById(R.id.search_edt_search);
		field.requestFocus();
		// Index 2 is the right-hand drawable: absent while the field is empty, shown once it has
		// text.
		assertNull(field.getCompoundDrawables()[2]);
		field.setText("图书");
		assertNotNull(field.getCompoundDrawables()[2]);

		// Two pixels left of the right padding, a spot the clear icon's touch area covers.
		float x = field.getWidth() - field.getPaddingRight() - 2;
		long now = SystemClock.uptimeMillis();
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
		field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
		// Releasing there empties the field and hides the icon again.
		assertEquals("", field.getText().toString());
		assertNull(field.getCompoundDrawables()[2]);
	}
}
