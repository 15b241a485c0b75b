/*
 * Names the four states an ad moves through, from initial to showing.
 */
package com.brilano.types;

public enum AD_STATE {
    AD_STATE_INITIAL, AD_STATE_LOADING, AD_STATE_READY, AD_STATE_SHOWING
}
