/*
 * Holds one grid amount as the string id, which GridViewAdapter shows with 元 appended.
 */
package com.altebex.xinbandeng.entity;

/**
 * 借款金额表格的一格，id 即金额
 */
public class List_grid {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
