/*
 * Serializable scene record with an id, an editable name and a system flag; this class gives id
 * and system no setter, only a getter.
 */
package com.melsator.bean;

import java.io.Serializable;

/**
 * 场景（模式）。system 为系统场景，不能编辑和删除。
 */
public class ModeBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private boolean system;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSystem() {
		return system;
	}
}
