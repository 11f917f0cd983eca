// Stand-in for the AWS SDK's transfer states: the ones a transfer of the stand-in passes through.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
