// Stand-in for the AWS SDK's S3 client interface: only the members this app calls.
package com.amazonaws.services.s3;

import com.amazonaws.regions.Region;

public interface AmazonS3 {

    void setRegion(Region region);

    /** Where the stand-in stores objects: the base URL of the local stand-in server's store. */
    String getEndpoint();
}
