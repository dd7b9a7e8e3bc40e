// Stand-in for the Chartboost SDK's error type (see Chartboost in this folder): the stand-in never
// fails to load, so the impression error has no values.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
    }
}
