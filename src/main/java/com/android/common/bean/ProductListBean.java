/*
 * Holds one page of a paged product listing: the rows in list, page numbers in pageIndex,
 * firstPage, prevPage, nextPage, lastPage and totalPage, row bounds in startRowIndex and
 * endRowIndex, and the overall count in totalRecord. Every field is private behind a plain getter
 * and setter. No method derives one field from another, so the values agree only as far as whoever
 * sets them keeps them so.
 */
package com.android.common.bean;

import java.util.List;

public class ProductListBean {

    private int endRowIndex;
    private int firstPage;
    /**
     * Set apart from nextPage and totalPage; nothing here checks that, say, hasNextPage is false
     * when pageIndex equals lastPage.
     */
    private boolean hasNextPage;
    private boolean hasPrePage;
    private int lastPage;
    private int nextPage;
    private int pageIndex;
    private int pageSize;
    private int prevPage;
    private int startRowIndex;
    private int totalPage;
    private int totalRecord;
    private List<ListBean> list;
    /**
     * Page numbers as boxed Integers, kept apart from firstPage and lastPage, so its range is
     * whatever was set.
     */
    private List<Integer> pageArray;

    public int getEndRowIndex() {
        return endRowIndex;
    }

    public void setEndRowIndex(int endRowIndex) {
        this.endRowIndex = endRowIndex;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean isHasPrePage() {
        return hasPrePage;
    }

    public void setHasPrePage(boolean hasPrePage) {
        this.hasPrePage = hasPrePage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPrevPage() {
        return prevPage;
    }

    public void setPrevPage(int prevPage) {
        this.prevPage = prevPage;
    }

    public int getStartRowIndex() {
        return startRowIndex;
    }

    public void setStartRowIndex(int startRowIndex) {
        this.startRowIndex = startRowIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(int totalRecord) {
        this.totalRecord = totalRecord;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given reference; null is accepted, and getList then returns null.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Like getList, returns the stored reference, which is null until setPageArray is called.
     */
    public List<Integer> getPageArray() {
        return pageArray;
    }

    public void setPageArray(List<Integer> pageArray) {
        this.pageArray = pageArray;
    }

    /**
     * One product row; it is static, so it can be created without a ProductListBean instance.
     */
    public static class ListBean {
        private int id;
        /**
         * body and mobileBody are two separate strings; neither setter fills in the other.
         */
        private String body;
        private String brandTitle;
        private String categoryTitle;
        private String image;
        private String introduction;
        private String mobileBody;
        /**
         * photos is a single String rather than a list, unlike the list fields of the outer class.
         */
        private String photos;
        private String title;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getBrandTitle() {
            return brandTitle;
        }

        public void setBrandTitle(String brandTitle) {
            this.brandTitle = brandTitle;
        }

        public String getCategoryTitle() {
            return categoryTitle;
        }

        public void setCategoryTitle(String categoryTitle) {
            this.categoryTitle = categoryTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getMobileBody() {
            return mobileBody;
        }

        public void setMobileBody(String mobileBody) {
            this.mobileBody = mobileBody;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
