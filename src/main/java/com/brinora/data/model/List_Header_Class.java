package com.brinora.data.model;

import callbacks.ListRow;

/**
 * The section header row of a sectioned picker list.
 */
public class List_Header_Class implements ListRow {
    private String header_name;
    /** Whether the whole group under this header is ticked. */
    private boolean checked;

    public List_Header_Class(String header_name) {
        this.header_name = header_name;
    }

    public String getHeader_name() {
        return header_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * True here and false in List_Items; that is how header rows are told apart from value rows.
     */
    @Override
    public boolean isSection() {
        return true;
    }
}
