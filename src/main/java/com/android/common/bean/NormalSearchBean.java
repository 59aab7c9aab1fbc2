/*
 * Groups search results by kind: brands, question answers, products and user messages. Each kind
 * has its own list, and any of them may be null.
 */
package com.android.common.bean;

import java.util.List;

public class NormalSearchBean {

    public List<ProductBrandBean> brandList;
    public List<QuestionAnswerBean> questionAnswerBeanList;
    public List<ProductListBean.ListBean> productList;
    public List<UserLevelMessageBean> leavelMessageList;
}
