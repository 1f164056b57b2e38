/*
 * Plain data holder for an ad-strategy response: a status code, a message and a list of Data
 * entries, each of which holds its own list of Ads. There is no logic. Setters store and getters
 * return the same list references, so a list is shared with whoever passed it in and later changes
 * to it show through.
 */
package com.peldevo.scenemodule.model;

import java.util.List;

public class AdStrategyBean {

	private int status;
	private String msg;

	private List<Data> data;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setData(List<Data> data) {
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public List<Data> getData() {
		return data;
	}

	/**
	 * StoreStrgeryUtil walks a list of these in list order. It stores getPlarform_id as the
	 * current platform and uses getNum as the number of storeTimes calls a platform keeps before
	 * rotation moves to the next entry. There, num below 1 is treated as 3.
	 */
	public static class Data {
		private String channel;
		private int strategy_type;
		private int listorder;
		private int num;
		private int plarform_id;
		private List<Ads> ads;

		public void setChannel(String channel) {
			this.channel = channel;
		}

		public void setStrategy_type(int strategy_type) {
			this.strategy_type = strategy_type;
		}

		public void setListorder(int listorder) {
			this.listorder = listorder;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public void setPlarform_id(int plarform_id) {
			this.plarform_id = plarform_id;
		}

		public void setAds(List<Ads> ads) {
			this.ads = ads;
		}

		public String getChannel() {
			return channel;
		}

		public int getStrategy_type() {
			return strategy_type;
		}

		public int getListorder() {
			return listorder;
		}

		public int getNum() {
			return num;
		}

		public int getPlarform_id() {
			return plarform_id;
		}

		public List<Ads> getAds() {
			return ads;
		}

	}

	public static class Ads {
		private int ad_type;
		private String ad_posid;
		private String app_id;
		private String packagename;

		public void setAd_type(int ad_type) {
			this.ad_type = ad_type;
		}

		public void setAd_posid(String ad_posid) {
			this.ad_posid = ad_posid;
		}

		public void setApp_id(String app_id) {
			this.app_id = app_id;
		}

		public void setPackagename(String packagename) {
			this.packagename = packagename;
		}

		public int getAd_type() {
			return ad_type;
		}

		public String getAd_posid() {
			return ad_posid;
		}

		public String getApp_id() {
			return app_id;
		}

		public String getPackagename() {
			return packagename;
		}

	}
}
