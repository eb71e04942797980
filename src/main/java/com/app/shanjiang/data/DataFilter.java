/*
 * Describes one filter group: its name, type, linkage and multiple-choice flags, the typeId and
 * typeName arrays, and three lists for the user's picks.
 */
package com.app.shanjiang.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataFilter implements Serializable {
    public String name;
    public String getName() { return name; }
    public int type;
    public int getType() { return type; }
    public boolean isLinkage;
    public boolean isMultiple;
    public boolean isIsLinkage() { return isLinkage; }
    public boolean isIsMultiple() { return isMultiple; }
    public String[] typeId;
    public String[] typeName;
    public String[] getTypeId() { return typeId; }
    public String[] getTypeName() { return typeName; }
    /**
     * The selection lists start empty rather than null, so callers can add picks at once. Nothing
     * here keeps the three lists in step.
     */
    public List<String> selectTypeId = new ArrayList<String>();
    public List<String> selectNameForTypeId = new ArrayList<String>();
    public List<Integer> selectPosition = new ArrayList<Integer>();
}
