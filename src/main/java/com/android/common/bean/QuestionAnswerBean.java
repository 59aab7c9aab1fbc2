/*
 * Holds one question with its images and answers in public fields; the question's id is an int,
 * but each answer's ids are Strings.
 */
package com.android.common.bean;

import java.util.List;

public class QuestionAnswerBean {
    public String createTime;
    public int id;
    public int answerCount;
    public int auditStatus;
    public List<QuestionImageBean> questionFileModelList;
    public String questionContent;
    public String passTime;
    public boolean status;
    public String remark;
    public int userId;
    public List<UserAnswerResponseBean> userAnswerResponses;

    /**
     * A non-static inner class, so each instance needs an enclosing QuestionAnswerBean, e.g.
     * outer.new QuestionImageBean().
     */
    public class QuestionImageBean{
        public String size;
        public String title;
        public String url;
        public String original;
        public String type;
    }

    /**
     * Also non-static; answerImages holds image strings directly rather than QuestionImageBean
     * objects.
     */
    public class UserAnswerResponseBean{
        public String createTime;
        public String id;
        public String questionId;
        public String answerContent;
        public String avatar;
        public List<String> answerImages;
        public String status;
        public String nickName;
        public String userId;
    }


}
