/*
 * Plain holder for one task result's display and action data: titles, button text, icon, download
 * and jump URLs, a unique key, ad type, style, style id, business tag, package name and video URL.
 * Every field is a public String with no default, so an unset value is null. Nothing in the class
 * validates the values or ties them to one another.
 */
package com.pelnefen.game.base.bean;

public class MgcIntegralTaskResultBean {
    public String mMainTitle;
    public String mSubTitle;
    public String mBtnText;
    public String mIconUrl;
    public String mDownloadUrl;
    public String mJumpUrl;
    /**
     * The key is stored as given; nothing here enforces uniqueness.
     */
    public String mUniqueKey;
    public String mAdType;
    public String mAdStyle;
    public String mStyleId;
    public String mBusiness;
    public String mPkgName;
    public String mVideoUrl;


    /**
     * Each getter and setter only reads or writes its matching field, with no checks. Because the
     * fields are public, direct field access and the accessors see the same value.
     */
    public String getMAdStyle() {
        return mAdStyle;
    }

    public String getMAdType() {
        return mAdType;
    }

    public String getMBtnText() {
        return mBtnText;
    }

    public String getMBusiness() {
        return mBusiness;
    }

    public String getMDownloadUrl() {
        return mDownloadUrl;
    }

    public String getMIconUrl() {
        return mIconUrl;
    }

    public String getMJumpUrl() {
        return mJumpUrl;
    }

    public String getMMainTitle() {
        return mMainTitle;
    }

    public String getMPkgName() {
        return mPkgName;
    }

    public String getMStyleId() {
        return mStyleId;
    }

    public String getMSubTitle() {
        return mSubTitle;
    }

    public String getMUniqueKey() {
        return mUniqueKey;
    }

    public String getMVideoUrl() {
        return mVideoUrl;
    }

    public void setMAdStyle(String mAdStyle) {
        this.mAdStyle = mAdStyle;
    }

    public void setMAdType(String mAdType) {
        this.mAdType = mAdType;
    }

    public void setMBtnText(String mBtnText) {
        this.mBtnText = mBtnText;
    }

    public void setMBusiness(String mBusiness) {
        this.mBusiness = mBusiness;
    }

    public void setMDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public void setMIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public void setMJumpUrl(String mJumpUrl) {
        this.mJumpUrl = mJumpUrl;
    }

    public void setMMainTitle(String mMainTitle) {
        this.mMainTitle = mMainTitle;
    }

    public void setMPkgName(String mPkgName) {
        this.mPkgName = mPkgName;
    }

    public void setMStyleId(String mStyleId) {
        this.mStyleId = mStyleId;
    }

    public void setMSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public void setMUniqueKey(String mUniqueKey) {
        this.mUniqueKey = mUniqueKey;
    }

    public void setMVideoUrl(String mVideoUrl) {
        this.mVideoUrl = mVideoUrl;
    }
}
