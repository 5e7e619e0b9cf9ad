/*
 * One selectable video definition option, with its label and a 0/1 default flag.
 */
package com.zalrerex.cloudlivepublish.model.bean;

public class DefinitionBean {
    public String desc; //清晰度描述，如高清
    public int select; //是否为直播当前默认清晰度，是（1），否（0）
}
