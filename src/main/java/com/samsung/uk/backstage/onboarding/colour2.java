/*
 * Second gradient colour entry, shaped like colour1: a colour string and a stop.
 */
package com.samsung.uk.backstage.onboarding;

class colour2 {
    String colour;
    String stop;
}
