/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalnetra.gsignapp;

public class myapiisthat {

}
