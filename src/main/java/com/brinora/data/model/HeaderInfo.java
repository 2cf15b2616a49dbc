package com.brinora.data.model;

import java.util.ArrayList;

/** One group of the online-members list (preferred, shortlisted, contacted) and its members. */
public class HeaderInfo {
    private String name;
    private String childCount;
    /**
     * The one-argument constructor leaves this list empty and childCount null.
     */
    private ArrayList<ChildDetailInfo> memberList = new ArrayList<>();

    public HeaderInfo(String name) {
        this.name = name;
    }

    public HeaderInfo(String name, String childCount, ArrayList<ChildDetailInfo> memberList) {
        this.name = name;
        this.childCount = childCount;
        // Stores the given list itself, so later changes by the caller show here.
        this.memberList = memberList;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** "0" for an empty group, "1" otherwise. */
    public String getchildCount() { return childCount; }
    public void setchildCount(String childCount) { this.childCount = childCount; }
    public ArrayList<ChildDetailInfo> getMemberList() { return memberList; }
    public void setMemberList(ArrayList<ChildDetailInfo> memberList) { this.memberList = memberList; }
}
