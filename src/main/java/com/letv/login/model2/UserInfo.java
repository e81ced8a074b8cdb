/*
 * Mutable, serializable snapshot of one login: status, identity, token, membership values and an
 * attached UserBean profile. It is filled through setters and read back by LoginManager and the
 * receivers. Equality and hashing use only loginStatus, uid, loginTime, letvPoint and validDate.
 * isDifferentFrom narrows that to validDate and letvPoint, so it reports whether those membership
 * values moved. clone gives a shallow copy through Object.clone, so a copy shares its UserBean and
 * strings with the source.
 */
package com.letv.login.model2;

import java.io.Serializable;

public final class UserInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    /**
     * -1 until a status is set; LoginManager.isLoggedIn accepts only 1 or 2.
     */
    private int loginStatus = -1;
    private int vipStatus;
    private String username = "";
    private String displayUsername;
    private String nickName;
    /**
     * uid, loginTime and validDate start as empty strings because equals and isDifferentFrom call
     * equals on them directly.
     */
    private String uid = "";
    private String loginTime = "";
    private String token;
    private String packageType;
    private String validDate = "";
    private String password;
    private String picture;
    private int letvPoint = 0;
    private String account;
    private int operationType = 0;
    private int hasBindOtherDevice;
    
    private UserBean userBean;

    public final int getLoginStatus() {
        return loginStatus;
    }

    public final void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }
    
    public final void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns true only when other is non-null and its validDate or letvPoint differs; a null
     * other counts as no change. Example: the same validDate with letvPoint 10 against 12 gives
     * true, while a different status or uid alone gives false.
     */
    public final boolean isDifferentFrom(UserInfo other) {

        boolean result = false;
        if (other == null) {
            result = false;
        } else {
            if (!validDate.equals(other.validDate)) {
                result = true;
            } else if (letvPoint != other.letvPoint) {
                result = true;
            }
        }
        return result;
    }

    public final String getUsername() {
        return username;
    }

    public final void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final String getAccount() {
        return account;
    }

    public final void setDisplayUsername(String displayUsername) {
        this.displayUsername = displayUsername;
    }

    public final void setLetvPoint(int letvPoint) {
        this.letvPoint = letvPoint;
    }

    public final String getDisplayUsername() {
        return displayUsername;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public final String getUid() {
        return uid;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setHasBindOtherDevice(int hasBindOtherDevice) {
        this.hasBindOtherDevice = hasBindOtherDevice;
    }

    public final String getPassword() {
        return password;
    }

    public final void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public final String getLoginTime() {
        return loginTime;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }

    public final void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public final String getPackageType() {
        return packageType;
    }

    public final void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public final String getValidDate() {
        return validDate;
    }

    public final void setPicture(String picture) {
        this.picture = picture;
    }

    public final int getLetvPoint() {
        return letvPoint;
    }

    public final String getPicture() {
        return picture;
    }

    public final int getHasBindOtherDevice() {
		return hasBindOtherDevice;
	}

	/**
	 * Shallow copy: fields are copied by reference, so the original and the clone share one
	 * UserBean.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Starts from true and turns false at the first of five checks that differs, in the order
     * loginStatus, uid, loginTime, letvPoint, validDate; token, username, password and the
     * UserBean play no part.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else {
            if (!(obj instanceof UserInfo)) {
                result = false;
            } else {
                final UserInfo other = (UserInfo) obj;
                if (loginStatus != other.loginStatus) {
                    result = false;
                } else if (!uid.equals(other.uid)) {
                    result = false;
                } else if (!loginTime.equals(other.loginTime)) {
                    result = false;
                } else if (letvPoint != other.letvPoint) {
                    result = false;
                } else if (!validDate.equals(other.validDate)) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Combines the same five fields as equals with the usual 31 multiplier, so equal objects hash
     * alike; null strings count as 0. Example: a fresh instance starts at -1 and adds four zero
     * terms, giving -31, -961, -29791 and finally -923521.
     */
    @Override
    public final int hashCode() {
        int result = loginStatus;
        result = 31 * result + (uid == null ? 0 : uid.hashCode());
        result = 31 * result + (loginTime == null ? 0 : loginTime.hashCode());
        result = 31 * result + letvPoint;
        result = 31 * result + (validDate == null ? 0 : validDate.hashCode());
        return result;
    }

    /**
     * Leaves out password, nickName, account and the UserBean, but does print the token.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("UserInfo [loginStatus=");
        builder.append(loginStatus);
        builder.append(", vipStatus=");
        builder.append(vipStatus);
        builder.append(", username=");
        builder.append(username);
        builder.append(", displayUsername=");
        builder.append(displayUsername);
        builder.append(", uid=");
        builder.append(uid);
        builder.append(", loginTime=");
        builder.append(loginTime);
        builder.append(", token=");
        builder.append(token);
        builder.append(", packageType:");
        builder.append(packageType);
        builder.append(", validDate");
        builder.append(validDate);
        builder.append(", letvPoint");
        builder.append(letvPoint);
        builder.append(", picture=");
        builder.append(picture);
        builder.append(", operationType=");
        builder.append(operationType);
        builder.append(", hasBindOtherDevice=");
        builder.append(hasBindOtherDevice);
        builder.append("]");
        return builder.toString();
    }

}
