// Stand-in for the AWS SDK's S3 client: Amazon's hosts can't be had here, so objects go to the
// local stand-in server, at the base URL that the system property "aws.s3.endpoint" gives.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client implements AmazonS3 {

    private Region region;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider) {
    }

    @Override
    public void setRegion(Region region) {
        this.region = region;
    }

    @Override
    public String getEndpoint() {
        return System.getProperty("aws.s3.endpoint", "http://localhost:8080/s3");
    }
}
