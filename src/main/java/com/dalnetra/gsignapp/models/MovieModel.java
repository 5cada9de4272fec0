/*
 * Holds one record from the server calls, or one row for the list adapters, as a flat set of
 * mostly String fields. Each field has a plain getter and setter that neither validate nor
 * convert. One class serves several screens, so any field that is not set stays null, or 0 for the
 * int fields. Numeric-looking values such as points are kept as text. Several names differ only in
 * letter case and are separate fields with separate accessors.
 */
package com.dalnetra.gsignapp.models;

public class MovieModel {

    /**
     * Only these three fields are private. The others are package-private and can be read directly
     * by code in this package.
     */
    private String header;
    private String desc;
    private int imgname;

    /**
     * Returns 0 until setWprogress is called, because int fields default to zero.
     */
    public int getWprogress() {
        return wprogress;
    }

    public void setWprogress(int wprogress) {
        this.wprogress = wprogress;
    }

    int wprogress;

    public String getRefertotal() {
        return refertotal;
    }

    public void setRefertotal(String refertotal) {
        this.refertotal = refertotal;
    }

    String refertotal;

    public String getTasktextsub() {
        return tasktextsub;
    }

    public void setTasktextsub(String tasktextsub) {
        this.tasktextsub = tasktextsub;
    }

    String tasktextsub;

    public String getRequiredcolor() {
        return requiredcolor;
    }

    public void setRequiredcolor(String requiredcolor) {
        this.requiredcolor = requiredcolor;
    }

    String requiredcolor;



    /**
     * totalrefer and refertotal are two different fields, each with its own accessors.
     */
    public String getTotalrefer() {
        return totalrefer;
    }

    public void setTotalrefer(String totalrefer) {
        this.totalrefer = totalrefer;
    }

    String totalrefer;


    public String getTvf() {
        return tvf;
    }

    public void setTvf(String tvf) {
        this.tvf = tvf;
    }

    String tvf;


    public String getRefertexttop() {
        return refertexttop;
    }

    public void setRefertexttop(String refertexttop) {
        this.refertexttop = refertexttop;
    }

    String refertexttop;

    /**
     * Image address that the points history adapter passes to Glide.
     */
    public String getImgph() {
        return imgph;
    }

    public void setImgph(String imgph) {
        this.imgph = imgph;
    }

    String imgph;



    /**
     * Row title text in the points history adapter.
     */
    public String getTitleph() {
        return titleph;
    }

    public void setTitleph(String titleph) {
        this.titleph = titleph;
    }

    String titleph;

    /**
     * Image address that the slider adapter loads with Glide. A null value becomes the text null.
     */
    public String getImgslider() {
        return imgslider;
    }

    public void setImgslider(String imgslider) {
        this.imgslider = imgslider;
    }

    String imgslider;



    public String getTotalspin() {
        return totalspin;
    }

    public void setTotalspin(String totalspin) {
        this.totalspin = totalspin;
    }

    String totalspin;


    public String getTxtrefer() {
        return txtrefer;
    }

    public void setTxtrefer(String txtrefer) {
        this.txtrefer = txtrefer;
    }

    String txtrefer;


    public String getRefermessage() {
        return refermessage;
    }

    public void setRefermessage(String refermessage) {
        this.refermessage = refermessage;
    }

    String refermessage;

    public String getSharemessage() {
        return sharemessage;
    }

    public void setSharemessage(String sharemessage) {
        this.sharemessage = sharemessage;
    }

    String sharemessage;

    public String getTaskPoints() {
        return taskPoints;
    }

    public void setTaskPoints(String taskPoints) {
        this.taskPoints = taskPoints;
    }

    String taskPoints;





    /**
     * getReferCode and getRefercode read two different fields, referCode and refercode. Setting
     * one leaves the other unchanged.
     */
    public String getReferCode() {
        return referCode;
    }

    public void setReferCode(String referCode) {
        this.referCode = referCode;
    }

    String referCode;


    public String getImgrefer() {
        return imgrefer;
    }

    public void setImgrefer(String imgrefer) {
        this.imgrefer = imgrefer;
    }

    String imgrefer;



    public String getReferlink() {
        return referlink;
    }

    public void setReferlink(String referlink) {
        this.referlink = referlink;
    }

    String referlink;


    public String getRefercode() {
        return refercode;
    }

    public void setRefercode(String refercode) {
        this.refercode = refercode;
    }

    String refercode;



    /**
     * The slider adapter prints this value directly before the trimmed created_at text, with no
     * separator.
     */
    public String getWdate() {
        return wdate;
    }

    public void setWdate(String wdate) {
        this.wdate = wdate;
    }

    String wdate;


    /**
     * Appended after withdrawname and minPoints in the slider adapter's title line.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    String status;


    /**
     * Shown as-is in the slider row's code view.
     */
    public String getDetcode() {
        return detcode;
    }

    public void setDetcode(String detcode) {
        this.detcode = detcode;
    }

    String detcode;


    /**
     * getSetemail is the getter for a field named setemail, not a setter.
     */
    public String getSetemail() {
        return setemail;
    }

    public void setSetemail(String setemail) {
        this.setemail = setemail;
    }

    String setemail;

    /**
     * isSend and isActive hold their flags as Strings, so any check compares text rather than
     * booleans.
     */
    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    String isSend;

    /**
     * Distinct from withdrawName further down. The adapters read this field, while the
     * five-argument constructor sets the other one.
     */
    public String getWithdrawname() {
        return withdrawname;
    }

    public void setWithdrawname(String withdrawname) {
        this.withdrawname = withdrawname;
    }

    String withdrawname;


    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImgname() {
        return imgname;
    }

    public void setImgname(int imgname) {
        this.imgname = imgname;
    }

    /**
     * Leaves every field at its default: null for the strings, and 0 for imgname and wprogress.
     */
    public MovieModel() { }

    /**
     * Arguments map by name, not by position: the fourth goes to withdrawName and the fifth to
     * btnname. All fields not listed here stay null or 0.
     */
    public MovieModel(String name, String image, String mobileNo,String withdrawName,String btnname) {
        this.name = name;
        this.image = image;
        this.mobileNo = mobileNo;
        this.btnname = btnname;
        this.withdrawName = withdrawName;
    }



    public String getTasklink() {
        return tasklink;
    }

    public void setTasklink(String tasklink) {
        this.tasklink = tasklink;
    }

    String tasklink;


    public String getImglink() {
            return imglink;
    }

    public void setImglink(String imglink) {
        this.imglink = imglink;
    }

    String imglink;


    public String getTermstext() {
        return termstext;
    }

    public void setTermstext(String termstext) {
        this.termstext = termstext;
    }

    String termstext;


    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    String steps;


    /**
     * btnname and btntext are separate fields, and the constructor fills only btnname.
     */
    public String getBtnname() {
         return btnname;
    }

    public void setBtnname(String btnname) {
         this.btnname = btnname;
    }

    String btnname;


    /**
     * Separate from wtextcolor, which has its own accessors further down.
     */
    public String getTextcolor() {
         return textcolor;
    }

    /**
     * Stores the value and returns 0 on every call.
     */
    public int setTextcolor(String textcolor) { this.textcolor = textcolor;
        return 0;
    }

    String textcolor;


    public String getBtncolor() {
         return btncolor;
    }

    public void setBtncolor(String btncolor) {
         this.btncolor = btncolor;
    }

    String btncolor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Set by the five-argument constructor. It is distinct from withdrawname, which is the field
     * the slider adapter reads.
     */
    public String getWithdrawName() {
        return withdrawName;
    }

    public void setWithdrawName(String withdrawName) {
        this.withdrawName = withdrawName;
    }

    /**
     * These fields are declared after their accessors, which Java allows anywhere in the class
     * body.
     */
    String name;
    String image;
    String mobileNo;
    String withdrawName;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    String userID;

    public String getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(String withdrawType) {
        this.withdrawType = withdrawType;
    }

    String withdrawType;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    String points;

    /**
     * Kept as a String, so it is shown as text, and any arithmetic needs it parsed first.
     */
    public String getMinPoints() {
        return minPoints;
    }

    public void setMinPoints(String minPoints) {
        this.minPoints = minPoints;
    }

    String minPoints;

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    String isActive;

    /**
     * The slider adapter checks this value's length and shows at most its first 11 characters, so
     * it must be non-null when that adapter binds it.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    String created_at;


    public String getWithdrawtypeimage() {
        return withdrawtypeimage;
    }

    public void setWithdrawtypeimage(String withdrawtypeimage) {
        this.withdrawtypeimage = withdrawtypeimage;
    }

    String withdrawtypeimage;


    /**
     * textmin and textavail share their names with fields sent to withdrawsent.php.
     */
    public String getTextmin() {
        return textmin;
    }

    public void setTextmin(String textmin) {
        this.textmin = textmin;
    }

    String textmin;


    public String getTextavail() {
        return textavail;
    }

    public void setTextavail(String textavail) {
        this.textavail = textavail;
    }

    String textavail;


    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    String hint;

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

    String btntext;

    public String getWtextcolor() {
        return wtextcolor;
    }

    public void setWtextcolor(String wtextcolor) {
        this.wtextcolor = wtextcolor;
    }

    String wtextcolor;


    /**
     * Two separate point totals, each held as text and null until set.
     */
    String mainPoints;
    String earningPoints;

    public String getEarningPoints() {
        return earningPoints;
    }

    public void setEarningPoints(String earningPoints) {
        this.earningPoints = earningPoints;
    }

    public String getMainPoints() {
        return mainPoints;
    }

    public void setMainPoints(String mainPoints) {
        this.mainPoints = mainPoints;
    }



}
