/*
 * Stand-in for Google Fit's FitnessOptions (Google Fit is not served): the data types an account
 * is asked to let the app read. The consent stand-in (GoogleSignIn) does not look at them.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

public final class FitnessOptions {

    public static final int ACCESS_READ = 0;

    public static final class Builder {

        public Builder addDataType(DataType dataType, int access) {
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions();
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
