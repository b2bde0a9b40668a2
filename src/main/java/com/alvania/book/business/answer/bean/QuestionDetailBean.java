/*
 * Holds one question: its text, up to eight option strings, explanations, keyword and media
 * fields, statistics and answering state, and can be sent through a Parcel. writeToParcel and the
 * Parcel constructor move 33 of the 38 fields in the same fixed order. answeredStr, answered,
 * pageNo, isFromLocal and isShowAnswer are left out, so a bean rebuilt from a Parcel has null or 0
 * for them. QuestionDetailResultBean wraps a list of these as its data.
 */
package com.alvania.book.business.answer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionDetailBean implements Parcelable {
    /**
     * answer is an int, while the answering state is kept separately in answered and answeredStr;
     * nothing in this class links them.
     */
    public int answer;
    public String assuredKeywords;
    public String chapterId;
    public String conciseExplain;
    public int difficulty;
    public String explain;
    public String illiteracyExplain;
    public String illiteracyKeywords;
    /**
     * answeredStr and answered are not parceled, so answering state is lost when the bean goes
     * through a Parcel.
     */
    public String answeredStr;
    public int answered;
    public String keywords;
    public String knackDetail;
    public String knackImgUrl;
    public String knackKeyword;
    public String knackVoiceTxt;
    public String label;
    public String mediaContent;
    public int mediaHeight;
    public String mediaKey;
    public int mediaType;
    public int mediaWidth;
    /**
     * There are eight option slots, A to H. Unused slots may be null, which writeString and
     * readString carry through as null.
     */
    public String optionA;
    public String optionB;
    public String optionC;
    public String optionD;
    public String optionE;
    public String optionF;
    public String optionG;
    public String optionH;
    public int optionType;
    public String question;
    /**
     * questionId is declared here but written first to the Parcel. The reader relies on the write
     * order, not on the order of declaration.
     */
    public String questionId;              // 题号
    /**
     * wrongRate, falseCount and trueCount are stored as given; this class does not derive the rate
     * from the two counts.
     */
    public int wrongRate;              // 错误率
    public int falseCount;             // 错题数量
    public int trueCount;              // 正确数量

    /**
     * pageNo, isFromLocal and isShowAnswer are ints set only through setters. Like the answering
     * fields, they are not parceled.
     */
    public int pageNo;
    public int isFromLocal;
    public int isShowAnswer;

    /**
     * Leaves every String null and every int 0. These are the same values the five unparceled
     * fields have after the Parcel constructor.
     */
    public QuestionDetailBean() {
    }

    public int getAnswer() {
        return answer;
    }

    public String getAssuredKeywords() {
        return assuredKeywords;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getConciseExplain() {
        return conciseExplain;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getExplain() {
        return explain;
    }

    public String getIlliteracyExplain() {
        return illiteracyExplain;
    }

    public String getIlliteracyKeywords() {
        return illiteracyKeywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getKnackDetail() {
        return knackDetail;
    }

    public String getKnackImgUrl() {
        return knackImgUrl;
    }

    public String getKnackKeyword() {
        return knackKeyword;
    }

    public String getKnackVoiceTxt() {
        return knackVoiceTxt;
    }

    public String getLabel() {
        return label;
    }

    public String getMediaContent() {
        return mediaContent;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getOptionF() {
        return optionF;
    }

    public String getOptionG() {
        return optionG;
    }

    public String getOptionH() {
        return optionH;
    }

    public int getOptionType() {
        return optionType;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getAnswered() {
        return answered;
    }

    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public String getAnsweredStr() {
        return answeredStr;
    }

    public void setAnsweredStr(String answeredStr) {
        this.answeredStr = answeredStr;
    }

    public int getWrongRate() {
        return wrongRate;
    }

    public int getFalseCount() {
        return falseCount;
    }

    public int getTrueCount() {
        return trueCount;
    }

    /**
     * These three getters return 0 on any bean rebuilt from a Parcel, unless the fields are set
     * again afterwards.
     */
    public int getPageNo() {
        return pageNo;
    }

    public int getIsFromLocal() {
        return isFromLocal;
    }

    public int getIsShowAnswer() {
        return isShowAnswer;
    }

    public void setWrongRate(int wrongRate) {
        this.wrongRate = wrongRate;
    }

    public void setTrueCount(int trueCount) {
        this.trueCount = trueCount;
    }

    public void setFalseCount(int falseCount) {
        this.falseCount = falseCount;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setIsFromLocal(int isFromLocal) {
        this.isFromLocal = isFromLocal;
    }

    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setOptionH(String optionH) {
        this.optionH = optionH;
    }

    public void setOptionG(String optionG) {
        this.optionG = optionG;
    }

    public void setOptionF(String optionF) {
        this.optionF = optionF;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setKnackVoiceTxt(String knackVoiceTxt) {
        this.knackVoiceTxt = knackVoiceTxt;
    }

    public void setKnackKeyword(String knackKeyword) {
        this.knackKeyword = knackKeyword;
    }

    public void setKnackImgUrl(String knackImgUrl) {
        this.knackImgUrl = knackImgUrl;
    }

    public void setKnackDetail(String knackDetail) {
        this.knackDetail = knackDetail;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setIlliteracyKeywords(String illiteracyKeywords) {
        this.illiteracyKeywords = illiteracyKeywords;
    }

    public void setIlliteracyExplain(String illiteracyExplain) {
        this.illiteracyExplain = illiteracyExplain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setConciseExplain(String conciseExplain) {
        this.conciseExplain = conciseExplain;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setAssuredKeywords(String assuredKeywords) {
        this.assuredKeywords = assuredKeywords;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMediaContent(String mediaContent) {
        this.mediaContent = mediaContent;
    }

    public void setMediaHeight(int mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * Returns 0 because only strings and ints are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 33 values in a fixed order that the Parcel constructor must mirror one for one.
     * Moving, adding or dropping a write without the matching read shifts every later value, for
     * example making a string read where an int was written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // questionId goes first even though it is declared much later; only this sequence matters.
        parcel.writeString(this.questionId);
        parcel.writeInt(this.answer);
        parcel.writeString(this.assuredKeywords);
        parcel.writeString(this.chapterId);
        parcel.writeString(this.conciseExplain);
        parcel.writeInt(this.difficulty);
        parcel.writeString(this.explain);
        parcel.writeString(this.illiteracyExplain);
        parcel.writeString(this.illiteracyKeywords);
        parcel.writeString(this.keywords);
        parcel.writeString(this.knackDetail);
        parcel.writeString(this.knackImgUrl);
        parcel.writeString(this.knackKeyword);
        parcel.writeString(this.knackVoiceTxt);
        parcel.writeString(this.label);
        parcel.writeString(this.mediaContent);
        // Ints and strings are interleaved here, with mediaHeight between mediaContent and
        // mediaKey. Each read must use the same type as the write at that position.
        parcel.writeInt(this.mediaHeight);
        parcel.writeString(this.mediaKey);
        parcel.writeInt(this.mediaType);
        parcel.writeInt(this.mediaWidth);
        parcel.writeString(this.optionA);
        parcel.writeString(this.optionB);
        parcel.writeString(this.optionC);
        parcel.writeString(this.optionD);
        parcel.writeString(this.optionE);
        parcel.writeString(this.optionF);
        parcel.writeString(this.optionG);
        parcel.writeString(this.optionH);
        // optionType follows the eight options and comes before the question text.
        parcel.writeInt(this.optionType);
        parcel.writeString(this.question);
        // The three statistics end the record. Any value written after them needs a read appended
        // at the end of the constructor.
        parcel.writeInt(this.wrongRate);
        parcel.writeInt(this.falseCount);
        parcel.writeInt(this.trueCount);
    }

    /**
     * Reads the 33 values in write order; the five unparceled fields keep their Java defaults.
     */
    public QuestionDetailBean(Parcel in) {
        // The first read matches the first write, questionId.
        this.questionId = in.readString();
        this.answer = in.readInt();
        this.assuredKeywords = in.readString();
        this.chapterId = in.readString();
        this.conciseExplain = in.readString();
        this.difficulty = in.readInt();
        this.explain = in.readString();
        this.illiteracyExplain = in.readString();
        this.illiteracyKeywords = in.readString();
        this.keywords = in.readString();
        this.knackDetail = in.readString();
        this.knackImgUrl = in.readString();
        this.knackKeyword = in.readString();
        this.knackVoiceTxt = in.readString();
        this.label = in.readString();
        this.mediaContent = in.readString();
        this.mediaHeight = in.readInt();
        this.mediaKey = in.readString();
        this.mediaType = in.readInt();
        this.mediaWidth = in.readInt();
        this.optionA = in.readString();
        this.optionB = in.readString();
        this.optionC = in.readString();
        this.optionD = in.readString();
        this.optionE = in.readString();
        this.optionF = in.readString();
        this.optionG = in.readString();
        this.optionH = in.readString();
        this.optionType = in.readInt();
        this.question = in.readString();
        // The last three reads match the final writes: wrongRate, falseCount, trueCount.
        this.wrongRate = in.readInt();
        this.falseCount = in.readInt();
        this.trueCount = in.readInt();
    }

    /**
     * Android finds this CREATOR field by name when unparceling QuestionDetailBean;
     * createFromParcel hands off to the Parcel constructor.
     */
    public static final Creator<QuestionDetailBean> CREATOR = new Creator<QuestionDetailBean>() {
        @Override
        public QuestionDetailBean createFromParcel(Parcel in) {
            return new QuestionDetailBean(in);
        }

        @Override
        public QuestionDetailBean[] newArray(int size) {
            return new QuestionDetailBean[size];
        }
    };


}
