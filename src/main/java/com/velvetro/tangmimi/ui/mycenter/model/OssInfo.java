/*
 * Carries one set of temporary STS credentials for uploading to OSS. The key id, secret and
 * security token are issued together and must be used together. The object and its DataBean are
 * Serializable, so the set can be written into a Bundle or Intent.
 */
package com.velvetro.tangmimi.ui.mycenter.model;

import java.io.Serializable;

/**
 * Reply of /app/common/ossSts: the temporary (STS) credentials for uploading to OSS.
 */
public class OssInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String accessKeyId;
        private String accessKeySecret;
        /**
         * Needed alongside the key pair; temporary keys are rejected without their token.
         */
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
