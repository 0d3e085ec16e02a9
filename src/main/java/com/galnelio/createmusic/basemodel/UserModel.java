/*
 * Serializable user profile bean: identity and display fields (names, photos, chat id), status
 * flags, a level, a membership, a relation code and a sing price. Each field is read and written
 * through its own getter and setter, with no checks or derived values.
 */
package com.galnelio.createmusic.basemodel;

import java.io.Serializable;

public class UserModel implements Serializable {

	/**
	 * Fixed serialVersionUID; stored UserModel data stays readable only while this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 7153740097933870656L;

	private String artistName;
	private String bigHeadPhoto;
	private String chatId;
	private String cover;
	/**
	 * Stored as a long number, unlike the string createTime fields of SongModel and LyricModel;
	 * this class fixes no unit for it.
	 */
	private long createTimeStamp;
	private String headPhoto;
	private String headPhotoFrame;//头像框url
	private String id;
	/**
	 * The is-prefixed flags have setters that drop the prefix (setBlocked, setInvisible,
	 * setOfficial), while Gson maps the field names themselves.
	 */
	private boolean isBlocked;
	private boolean isInvisible;
	private boolean isOfficial;
	private LevelModel level;
	/**
	 * Typed as Member, so a MemberInfoModel carrying expiry and auto-renew data can also be stored
	 * here.
	 */
	private Member member;
	private String nickName;
	private String phone;
	/**
	 * Plain int code with no named constants for its values in this class.
	 */
	private int relation;
	private String signature;
	private int singPrice;

	public String getArtistName() {
		return artistName;
	}

	public String getBigHeadPhoto() {
		return bigHeadPhoto;
	}

	public String getChatId() {
		return chatId;
	}

	public String getCover() {
		return cover;
	}

	public long getCreateTimeStamp() {
		return createTimeStamp;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getHeadPhotoFrame() {
		return headPhotoFrame;
	}

	public String getId() {
		return id;
	}

	public LevelModel getLevel() {
		return level;
	}

	public Member getMember() {
		return member;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhone() {
		return phone;
	}

	public int getRelation() {
		return relation;
	}

	public String getSignature() {
		return signature;
	}

	public int getSingPrice() {
		return singPrice;
	}

	public boolean isBlocked() {
		return isBlocked;
	}

	public boolean isInvisible() {
		return isInvisible;
	}

	public boolean isOfficial() {
		return isOfficial;
	}

	public void setArtistName(String artistName) {
		this.artistName = artistName;
	}

	public void setBigHeadPhoto(String bigHeadPhoto) {
		this.bigHeadPhoto = bigHeadPhoto;
	}

	public void setBlocked(boolean blocked) {
		isBlocked = blocked;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreateTimeStamp(long createTimeStamp) {
		this.createTimeStamp = createTimeStamp;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setHeadPhotoFrame(String headPhotoFrame) {
		this.headPhotoFrame = headPhotoFrame;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInvisible(boolean invisible) {
		isInvisible = invisible;
	}

	public void setLevel(LevelModel level) {
		this.level = level;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOfficial(boolean official) {
		isOfficial = official;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRelation(int relation) {
		this.relation = relation;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setSingPrice(int singPrice) {
		this.singPrice = singPrice;
	}

}
