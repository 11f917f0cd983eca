// Stand-in for the AWS SDK's region names: only the region this app uses.
package com.amazonaws.regions;

public enum Regions {
    EU_CENTRAL_1
}
