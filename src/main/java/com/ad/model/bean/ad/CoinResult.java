/*
 * Parcelable value object describing a coin result. It holds a type code, a top background value,
 * a coin amount and several display strings (tips, coin text and unit, button and cancel labels,
 * ref, icon and title). writeToParcel writes the eleven fields in a fixed order and the Parcel
 * constructor reads them back in that same order. CREATOR lets the framework rebuild instances and
 * arrays. getDesc returns the tips text.
 */
package com.ad.model.bean.ad;

import android.os.Parcel;
import android.os.Parcelable;

public class CoinResult implements Parcelable {

  /**
   * TYPE_6_ALT and TYPE_7_ALT hold the same values as TYPE_6 and TYPE_7, so a comparison on type
   * cannot tell them apart.
   */
  public static final int TYPE_1                       = 1;
  public static final int TYPE_2                       = 2;
  public static final int TYPE_3                       = 3;
  public static final int TYPE_4                       = 4;
  public static final int TYPE_5                       = 5;
  public static final int TYPE_6                       = 6;
  public static final int TYPE_6_ALT                   = 6;
  public static final int TYPE_7                       = 7;
  public static final int TYPE_7_ALT                   = 7;
  public static final int TYPE_8                       = 8;
  public static final int TYPE_9                       = 9;
  public static final int TYPE_10                      = 10;
  public static final int TYPE_11                      = 11;
  public static final int TYPE_12                      = 12;
  public static final int TYPE_13                      = 13;


  /**
   * type has no initializer, so it is 0, a value no constant uses, until setType or unparcelling
   * sets it.
   */
  public int    type;
  public int    topBackground;
  /**
   * String fields default to "" so getters on a freshly built object return empty text rather than
   * null.
   */
  public String tips         = "";
  public int    coin         = 0;
  public String coinStr      = "";
  public String coinUnit     = "";
  public String btnDesc      = "";
  public String cancelDesc   = "";
  public String ref          = "";
  public String icon         = "";
  public String title        = "";


  public void setCoin(int coin) {
    this.coin = coin;
  }

  public void setTopBackground(int topBackground) {
    this.topBackground = topBackground;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getCoinStr() {
    return coinStr;
  }

  public String getCoinUnit() {
    return coinUnit;
  }

  public void setRef(String ref) {
    this.ref = ref;
  }

  public void setTips(String tips) {
    this.tips = tips;
  }

  public String getTips() {
    return tips;
  }

  /**
   * title has no setter; it is set only by writing the field or by reading it from a parcel.
   */
  public String getTitle() {
    return title;
  }

  /**
   * The description is the tips text.
   */
  public String getDesc() {
    return tips;
  }

  public int getTopBackground() {
    return topBackground;
  }

  public int getType() {
    return type;
  }

  @Override
  public String toString() {
    // Lists every field except title.
    return "CoinResult{" +
            "type=" + type +
            ", topBackground=" + topBackground +
            ", tips='" + tips + '\'' +
            ", coin=" + coin +
            ", coinStr='" + coinStr + '\'' +
            ", coinUnit='" + coinUnit + '\'' +
            ", btnDesc='" + btnDesc + '\'' +
            ", cancelDesc='" + cancelDesc + '\'' +
            ", ref='" + ref + '\'' +
            ", icon='" + icon + '\'' +
            '}';
  }

  @Override
  public int describeContents() {
    // 0 signals that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match the Parcel constructor exactly. A field added in one place and not the
    // other shifts every later read; for example, an int read where a string was written yields
    // wrong values for all following fields.
    dest.writeInt(this.type);
    dest.writeInt(this.topBackground);
    dest.writeString(this.tips);
    dest.writeInt(this.coin);
    dest.writeString(this.coinStr);
    dest.writeString(this.coinUnit);
    dest.writeString(this.btnDesc);
    dest.writeString(this.cancelDesc);
    dest.writeString(this.ref);
    dest.writeString(this.icon);
    dest.writeString(this.title);
  }

  /**
   * Used when the object is filled in through its setters instead of from a parcel.
   */
  public CoinResult() {}

  public String getBtnDesc() {
    return btnDesc;
  }

  public String getCancelDesc() {
    return cancelDesc;
  }

  public int getCoin() {
    return coin;
  }

  public void setCoinUnit(String coinUnit) {
    this.coinUnit = coinUnit;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getIcon() {
    return icon;
  }

  public String getRef() {
    return ref;
  }

  public void setBtnDesc(String btnDesc) {
    this.btnDesc = btnDesc;
  }

  public void setCancelDesc(String cancelDesc) {
    this.cancelDesc = cancelDesc;
  }

  public void setCoinStr(String coinStr) {
    this.coinStr = coinStr;
  }

  /**
   * Reads fields in the exact order writeToParcel wrote them; a string written as null comes back
   * as null rather than "".
   */
  public CoinResult(Parcel in) {
    this.type = in.readInt();
    this.topBackground = in.readInt();
    this.tips = in.readString();
    this.coin = in.readInt();
    this.coinStr = in.readString();
    this.coinUnit = in.readString();
    this.btnDesc = in.readString();
    this.cancelDesc = in.readString();
    this.ref = in.readString();
    this.icon = in.readString();
    this.title = in.readString();
  }

  /**
   * The framework calls createFromParcel to rebuild one object and newArray to allocate arrays
   * when unparcelling.
   */
  public static final Creator<CoinResult> CREATOR = new Creator<CoinResult>() {
    @Override
    public CoinResult createFromParcel(Parcel source) {
      return new CoinResult(source);
    }

    @Override
    public CoinResult[] newArray(int size) {
      return new CoinResult[size];
    }
  };
}
