package com.xs.upgrade.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solveza.library.entity.ArticleEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonAndUrlTest {

	@Test
	public void jsonMapsFieldsByNameWithTheirTypesAndHalfWidthText() throws Exception {
		JSONObject json = new JSONObject("{\"cid\":\"ｃ１２\",\"title\":\"新书　通告（一）\",\"clickrate\":\"42\",\"clid\":7,\"other\":1}");
		ArticleEntity article = (ArticleEntity) JsonMapper.toObject(ArticleEntity.class, json);
		assertEquals("c12", article.getCid());
		assertEquals("新书 通告(一)", article.getTitle());
		assertEquals(42, article.getClickrate());
		assertEquals(7, article.getClid());
		assertNull(article.getAuthor());
		// an entity that inherits its fields gets them all the same
		ArticleEntity inherited = (ArticleEntity) JsonMapper.toObject(InheritedArticle.class, json);
		assertEquals("c12", inherited.getCid());
		assertEquals(42, inherited.getClickrate());
	}

	public static class InheritedArticle extends ArticleEntity {
	}

	@Test
	public void jsonListsAreNullWhenEmptyOrNotAllObjects() throws Exception {
		List list = JsonMapper.toList(ArticleEntity.class, new JSONArray("[{\"cid\":\"1\"},{\"cid\":\"2\"}]"));
		assertEquals("2", ((ArticleEntity) list.get(1)).getCid());
		assertNull(JsonMapper.toList(ArticleEntity.class, new JSONArray()));
		assertNull(JsonMapper.toList(ArticleEntity.class, new JSONArray("[{\"cid\":\"1\"},3]")));
	}

	@Test
	public void urlsCarryEncodedParametersOrNone() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		assertEquals("http://h/a", UrlBuilder.buildUrl("http://h/a", params, null));
		params.put("keys", "古 籍&");
		params.put("pageindex", "0");
		assertEquals("http://h/a?keys=%E5%8F%A4+%E7%B1%8D%26&pageindex=0", UrlBuilder.buildUrl("http://h/a", params, null));
		assertEquals("http://h/a?keys=%B9%C5+%BC%AE%26&pageindex=0", UrlBuilder.buildUrl("http://h/a", params, "GBK"));
	}
}
