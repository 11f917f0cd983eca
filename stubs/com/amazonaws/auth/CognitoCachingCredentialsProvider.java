// Stand-in for the AWS SDK's Cognito credentials provider: Amazon's hosts can't be had here.
// No credentials are fetched: the local store the S3 stand-in talks to asks for none.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    }
}
