package com.solveza.library.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EntityUrlTest {

	@Test
	public void picturesAndLinksGetTheCmsAddressOnce() {
		AdEntity ad = new AdEntity();
		ad.setPicpath("/CMS/upload/ad1.png");
		ad.getPicpath();
		assertEquals("http://203.0.113.10:8252/CMS/upload/ad1.png", ad.getPicpath());
		ad.setLinkurl("/CMS/Custom/json_show?cid=1");
		assertEquals("http://203.0.113.10:8252/CMS/Custom/json_show?cid=1", ad.getLinkurl());
		ad.setLinkurl("www.example.org/a");
		assertEquals("www.example.org/a", ad.getLinkurl());
		ad.setLinkurl("");
		assertEquals("", ad.getLinkurl());

		BookEntity book = new BookEntity();
		book.setPicpath("/CMS/upload/book1.png");
		assertEquals("http://203.0.113.10:8252/CMS/upload/book1.png", book.getPicpath());
		book.setPicpath(book.getPicpath());
		assertEquals("http://203.0.113.10:8252/CMS/upload/book1.png", book.getPicpath());
		book.setPicpath(null);
		assertNull(book.getPicpath());
	}
}
