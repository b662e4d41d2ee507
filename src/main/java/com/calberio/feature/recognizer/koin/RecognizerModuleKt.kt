/*
 * Declares Koin factories that build a fresh scanning view model on each request. The barcode one
 * destructures a name and an optional Parcelable from the parameters the caller passes at
 * injection time.
 */
package com.calberio.feature.recognizer.koin

import android.os.Parcelable
import com.calberio.feature.barcode.BarcodeScanningViewModel
import com.calberio.feature.creditcardscanning.CreditCardScanningViewModel
import com.calberio.feature.interop.qrcode.ScanSearcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

internal val qrCodeModule = module {
    factory { (name: String, params: Parcelable?) ->
        BarcodeScanningViewModel(
            context = androidContext(),
            searcher = getOrNull<ScanSearcher>(qualifier = StringQualifier(name)),
            searcherParameters = params,
        )
    }
}

internal val creditCardModule = module {
    factory {
        CreditCardScanningViewModel(
            context = androidContext(),
        )
    }
}
