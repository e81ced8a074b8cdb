/*
 * Serializable holder for one account's profile, kept entirely as strings: identity and contact
 * data, address, registration and last-login details, level, points and a VIP flag. No
 * constructors or accessors are declared, so the class exposes its data only through Java
 * serialization and toString. UserInfo keeps one of these beside its own login fields.
 */
package com.letv.login.model2;

import java.io.Serializable;

public class UserBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String lastLoginTime;
	private String uid;
	private String birthday;
	private String registService;
	private String result;
	private String mac;
	private String education;
	private String city;
	private String lastLoginIp;
	private String username;
	private String level;
	private String income;
	private String name;
	private String province;
	private String gender;
	private String qq;
	private String msn;
	private String contactEmail;
	private String nickname;
	private String status;
	private String postCode;
	private String job;
	private String picture;
	private String point;
	private String email;
	private String address;
	private String delivery;
	private String registIp;
	private String isvip;
	private String registTime;
	private String mobile;
	private String lastModifyTime;

	/**
	 * Prints every field in a fixed order that differs slightly from the declaration order, for
	 * example registService after picture and mobile last.
	 */
	@Override
	public String toString() {
		return "UserBean [lastLoginTime=" + lastLoginTime + ", uid=" + uid
				+ ", birthday=" + birthday + ", result=" + result + ", mac="
				+ mac + ", education=" + education + ", city=" + city
				+ ", lastLoginIp=" + lastLoginIp + ", username=" + username
				+ ", level=" + level + ", income=" + income + ", name=" + name
				+ ", province=" + province + ", gender=" + gender + ", qq="
				+ qq + ", msn=" + msn + ", contactEmail=" + contactEmail
				+ ", nickname=" + nickname + ", status=" + status
				+ ", postCode=" + postCode + ", job=" + job + ", picture="
				+ picture + ", registService=" + registService + ", point="
				+ point + ", email=" + email + ", address=" + address
				+ ", delivery=" + delivery + ", registIp=" + registIp
				+ ", isvip=" + isvip + ", registTime=" + registTime
				+ ", lastModifyTime=" + lastModifyTime + ", mobile=" + mobile
				+ "]";
	}
	
	
}
