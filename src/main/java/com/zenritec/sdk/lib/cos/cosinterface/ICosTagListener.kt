/*
 * Answers to IHCosTagManager's set, get and delete calls. A failure carries a CosErrorCode code or
 * a code passed on from the credential request or COS.
 */
package com.zenritec.sdk.lib.cos.cosinterface

import com.zenritec.sdk.lib.cos.bean.CosFailMessage

interface ICosTagListener {
    interface ISetTagsListener {
        fun onSuccess()
        fun onFail(failMessage: CosFailMessage)
    }

    interface IGetTagsListener {
        fun onSuccess(tags: Map<String, String>)
        fun onFail(failMessage: CosFailMessage)
    }

    interface IDeleteTagsListener {
        fun onSuccess()
        fun onFail(failMessage: CosFailMessage)
    }
}
