// Stand-in for the billing library's purchase details: the type alone, as no purchase completes here.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
