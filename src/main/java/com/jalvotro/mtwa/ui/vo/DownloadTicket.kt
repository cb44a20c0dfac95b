/*
 * Carries a download's task id, ticket, file URL and file name across a Parcel. writeToParcel
 * writes the four strings in a fixed order. The CREATOR reads them back in that same order.
 * Swapping either side mixes up the fields.
 */
package com.jalvotro.mtwa.ui.vo

import android.os.Parcel
import android.os.Parcelable

/**
 * A download handed to the worker: taskId names its Room row, ticket is the server's download ticket.
 */
data class DownloadTicket(
    val taskId: String,
    val ticket: String,
    val fileUrl: String,
    val fileName: String
) : Parcelable {

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskId)
        parcel.writeString(ticket)
        parcel.writeString(fileUrl)
        parcel.writeString(fileName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadTicket> {
            override fun createFromParcel(parcel: Parcel): DownloadTicket {
                // The non-null assertions hold because every field is a non-null String written by
                // writeToParcel; a parcel from elsewhere holding null would throw here.
                return DownloadTicket(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DownloadTicket?> {
                return arrayOfNulls(size)
            }
        }
    }
}
