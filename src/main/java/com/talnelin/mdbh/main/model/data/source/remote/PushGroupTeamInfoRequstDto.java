/*
 * Request body for pushAVGroupTeamInfo, naming the group, its leader and the operation.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class PushGroupTeamInfoRequstDto implements Serializable {
	private String groupId;
	private String groupLeaderId;
	private String groupName;
	private String optStatus;
	
	/**
	 * Maps each operation to the code sent in optStatus: CREATE is "1", MODIFY is "2", DISMISS is
	 * "0". optStatus is a plain String, so callers pass getValue(), not the enum itself.
	 */
	public enum OptStatus {
		CREATE("1"),
		MODIFY("2"),
		DISMISS("0");
		
		private String value;
		OptStatus(String value) {
			this.value = value;
		}
		
		public String getValue() {
			return value;
		}
	}
	
	

	public String getGroupId() {
		return groupId;
	}

	public String getGroupLeaderId() {
		return groupLeaderId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getOptStatus() {
		return optStatus;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupLeaderId(String groupLeaderId) {
		this.groupLeaderId = groupLeaderId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setOptStatus(String optStatus) {
		this.optStatus = optStatus;
	}
	
	
}
