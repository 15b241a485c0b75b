// Stand-in for the Chartboost SDK: error types.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
    }
}
