/*
 * Holds a DNS lookup reply: two string lists, sug and bak, plus a type string.
 */
package com.zalrerex.cloudlivepublish.model.gson;

import java.util.List;

/**
 * 功能: DNS 解析返回bean
 */

public class DNNGBGson {
   public List<String> sug;
   public List<String> bak;
   public String type;
}
