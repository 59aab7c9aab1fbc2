/*
 * Holds one page of information entries with the page number and page size that go with it. All
 * three fields are private, so they are read and written only through the getters and setters
 * below.
 */
package com.android.common.bean;

import java.util.List;

public class InformationListResponce {


    /**
     * list : [{"id":1,"categoryId":8,"categoryTitle":"ExtJS","source":"工控网","title":"全面解析ExtJS内部加载机制","introduction":"全面解析ExtJS内部加载机制","outlink":"","content":"内容详细信息","tags":"","creatorName":"","modifierName":"","getcomment":1,"status":1,"logo":"","enableSpiderFilte":0,"imageNews":0,"commentCounts":0,"likeCounts":0,"unLikeCounts":0,"viewCounts":36,"viewRealCounts":1,"pushTages":"","createTime":"2018-08-07 14:18:57","modifyTime":"","comments":[]}]
     * pageIndex : 1
     * pageSize : 10
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Entries of this page. The sample shows one entry with pageIndex 1 and pageSize 10, so the
     * list can be shorter than pageSize. It stays null until setList is called.
     */
    private List<InformationListDetailBean> list;

    public List<InformationListDetailBean> getList() {
        return list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setList(List<InformationListDetailBean> list) {
        this.list = list;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
