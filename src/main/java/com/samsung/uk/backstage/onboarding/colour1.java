/*
 * One gradient colour entry: a colour string passed to Color.parseColor, plus a stop.
 */
package com.samsung.uk.backstage.onboarding;

class colour1 {
    String colour;
    String stop;
}
