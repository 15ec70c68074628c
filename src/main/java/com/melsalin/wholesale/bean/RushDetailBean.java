package com.melsalin.wholesale.bean;

import java.io.Serializable;

/**
 * The rush-buy header of RushBean. No code reads any of its members.
 */
public class RushDetailBean implements Serializable {
}
