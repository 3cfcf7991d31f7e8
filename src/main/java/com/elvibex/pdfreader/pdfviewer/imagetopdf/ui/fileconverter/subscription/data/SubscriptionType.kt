/*
 * Names the three subscription periods as plain enum constants.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.subscription.data

enum class SubscriptionType {
    Weekly,
    Monthly,
    Yearly
}
