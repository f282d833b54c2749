/*
 * Appends a map of string parameters to a base URL as a URL-encoded GET query string, using UTF-8
 * when no encoding is given.
 */
package com.xs.upgrade.utils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UrlBuilder {
    /**
     * 输入待组装的url和需要组的参数,生成完整的GET请求地址**/
    public static String buildUrl(String url, Map paras, String encode) {
        StringBuilder strBuilder = new StringBuilder(url);
        if (Validator.isEmpty(url) || Validator.isEmpty(paras))
            return strBuilder.toString();
        // 组织参数
        strBuilder.append("?");
        Set keys = paras.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            // Keys and values are cast to String, so other types throw ClassCastException;
            // parameters appear in the map's iteration order.
            String key = (String) it.next();
            String value = (String) paras.get(key);
            strBuilder.append(key).append("=");
            // If encoding fails the key is still written with an empty value, as in key=&.
            try {
                if(Validator.isEmpty(encode))
                    strBuilder.append(URLEncoder.encode(value, "UTF-8"));
                else
                    strBuilder.append(URLEncoder.encode(value, encode));
            }catch(Exception e){ e.printStackTrace(); }
            strBuilder.append("&");
        }
        // Removes the trailing '&'; with {a="x y"} the result is url?a=x+y.
        strBuilder.deleteCharAt(strBuilder.length() - 1);

        return strBuilder.toString();
    }
}
