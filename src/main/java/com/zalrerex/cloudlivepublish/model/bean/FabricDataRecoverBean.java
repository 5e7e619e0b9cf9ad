/*
 * Records what is needed to restore courseware drawing: the current page, the image document's
 * text URL, and the pages holding drawing data. It also keeps each page's whiteboard pid and each
 * page's scroll offset. addCurrentPageId sets the current page and adds it to the page list at
 * most once, and removePid takes it out again. clone is the inherited shallow copy, so a clone
 * shares the same list and maps with the original.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FabricDataRecoverBean implements Serializable, Cloneable{

    private static final long serialVersionUID = -3893960293318801656L;
    /** 当前所在课件页id **/
    private int currentPageId;

    /** 图片型文档的textUrl **/
    private String docUrl;

    /** 存储有画笔数据的课件页id，若清屏过则也会加入该集合中 **/
    private List<Integer> drawPageIdList = new ArrayList<Integer>();
    /** 课件页id-对应whiteboard的pid **/
    private Map<Integer, Integer> whiteboardMap = new TreeMap<Integer, Integer>();
    /** 课件页id - 对应滚动位置 **/
    private Map<Integer, Float> scrollYMap = new HashMap<Integer, Float>();

    public FabricDataRecoverBean(){

    }

    public void addDocUrl(String docUrl){
        this.docUrl = docUrl;
    }

    public boolean containPageId(int pageId){
        if (drawPageIdList == null) return false;

        return drawPageIdList.contains(pageId);
    }

    public void addCurrentPageId(int currentPageId){
        this.currentPageId = currentPageId;

        // Skips the add when the page is already listed, which keeps each id at most once in
        // drawPageIdList.
        if (drawPageIdList.contains(currentPageId)) return;

        drawPageIdList.add(currentPageId);
    }

    /**
     * Ignores later calls for a page already present, so the first pid recorded wins; the TreeMap
     * keeps entries ordered by page id.
     */
    public void addWhiteboardPid(int pageId, int pid){
        if (whiteboardMap.containsKey(pageId)) return;

        whiteboardMap.put(pageId, pid);
    }

    /**
     * Overwrites any earlier offset for the page, so the latest scroll position wins.
     */
    public void addScrlloY(int pageId,float scrollY){
        scrollYMap.put(pageId, scrollY);
    }

    /**
     * Removes only the first match, which is enough because addCurrentPageId never adds a
     * duplicate.
     */
    public void removePid(int pageId){
        if (drawPageIdList == null) return ;

       	Iterator<Integer> iterator = drawPageIdList.iterator();
		while (iterator.hasNext()){
			Integer element = iterator.next();
			// element is unboxed here, so this compares int values rather than Integer references.
			if (element == pageId){
				iterator.remove();
				break;
			}
		}
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** 图片型文档的textUrl **/
    public String getDocUrl() {
        return docUrl;
    }

    public  Map<Integer, Integer> getWhiteboardMap() {
        return whiteboardMap;
    }

    public  Map<Integer, Float> getScrollYMap() {
        return scrollYMap;
    }

}
