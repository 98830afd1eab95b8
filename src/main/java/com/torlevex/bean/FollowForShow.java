/*
 * Declares an empty public class with no fields or methods.
 */
package com.torlevex.bean;

public class FollowForShow {
}
