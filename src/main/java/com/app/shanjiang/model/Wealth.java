/*
 * Serializable pair of strings: the wealth amount and the text that goes with it.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

public class Wealth implements Serializable {
    public String myWealth;
    public String wealthText;
    public String getMyWealth() { return myWealth; }
    public String getWealthText() { return wealthText; }
}
