/*
 * Converts repository DTOs into UI value objects, with one function per DTO type. Each list
 * converter keeps the input order and returns an empty list for empty input. Most nullable text
 * fields collapse to empty strings, and epoch-millisecond timestamps become java.util.Date. The
 * square converter reuses the article converter, so articles inside a square are mapped exactly as
 * in a plain article list.
 */
package com.jalvotro.mtwa.utils

import com.jalvotro.mtwa.repository.dto.DTOArticleDetail
import com.jalvotro.mtwa.repository.dto.DTOArticleItem
import com.jalvotro.mtwa.repository.dto.DTOCoinPrice
import com.jalvotro.mtwa.repository.dto.DTOMsgDetail
import com.jalvotro.mtwa.repository.dto.DTOMsgItem
import com.jalvotro.mtwa.repository.dto.DTOSquareItem
import com.jalvotro.mtwa.repository.dto.DTOTopic
import com.jalvotro.mtwa.repository.dto.DTOVipPrice
import com.jalvotro.mtwa.repository.dto.DTOWalletLog
import com.jalvotro.mtwa.ui.vo.ArticleDetail
import com.jalvotro.mtwa.ui.vo.ArticleItem
import com.jalvotro.mtwa.ui.vo.CoinPrice
import com.jalvotro.mtwa.ui.vo.MessageDetail
import com.jalvotro.mtwa.ui.vo.MessageItem
import com.jalvotro.mtwa.ui.vo.SquareItem
import com.jalvotro.mtwa.ui.vo.Topic
import com.jalvotro.mtwa.ui.vo.VipPrice
import com.jalvotro.mtwa.ui.vo.WalletLog
import java.util.Date

object VOUtils {

    /**
     * Arguments are positional, so their order must match the ArticleItem constructor; swapping
     * two fields of the same type would still compile and silently mislabel values.
     */
    fun convertArticleItems(list: List<DTOArticleItem>): List<ArticleItem> =
        list.map {
            ArticleItem(
                it.articleId ?: "",
                it.title ?: "",
                it.text ?: "",
                it.cover ?: "",
                it.imageUrls ?: "",
                it.imageThumbUrls ?: "",
                it.imageCount,
                it.state,
                it.userId ?: "",
                it.username ?: "",
                it.userAvatar ?: "",
                Date(it.updateTime),
                Date(it.logTime),
                it.isLike,
                it.isFavorite,
                it.isFollow,
                it.likeCount,
                it.favCount,
                it.downloadCount,
                it.shareCount,
                it.fee
            )
        }

    /**
     * remark has no fallback, unlike userId, so it keeps whatever nullability the DTO gives it.
     */
    fun convertWalletLogs(list: List<DTOWalletLog>) =
        list.map {
            WalletLog(
                it.id,
                it.userId ?: "",
                it.amount,
                it.remark,
                Date(it.logTime)
            )
        }

    fun convertMessageList(list: List<DTOMsgItem>): List<MessageItem> =
        list.map {
            MessageItem(
                it.id ?: "",
                it.title ?: "",
                it.msgContent ?: "",
                it.state,
                it.userId ?: "",
                Date(it.logTime)
            )
        }

    /**
     * Single-item counterpart of convertMessageList that also carries the type code and its
     * display name, both defaulting to empty strings.
     */
    fun convert(dtoMsgDetail: DTOMsgDetail): MessageDetail {
        return MessageDetail(
            dtoMsgDetail.id ?: "",
            dtoMsgDetail.type ?: "",
            dtoMsgDetail.typeName ?: "",
            dtoMsgDetail.title ?: "",
            dtoMsgDetail.msgContent ?: "",
            dtoMsgDetail.state,
            dtoMsgDetail.userId ?: "",
            Date(dtoMsgDetail.logTime)
        )
    }

    /**
     * Prices, sort and lto are copied unchanged; only a null priceId is replaced by an empty
     * string.
     */
    fun convertCoinPrices(list: List<DTOCoinPrice>) =
        list.map {
            CoinPrice(
                it.priceId ?: "",
                it.coinCount,
                it.originalPrice,
                it.discountPrice,
                it.sort,
                it.lto
            )
        }

    /**
     * Here lto precedes sort, the reverse of the CoinPrice call, following VipPrice's constructor
     * positions.
     */
    fun convertVipPrices(list: List<DTOVipPrice>) =
        list.map {
            VipPrice(
                it.priceId ?: "",
                it.title,
                it.monthCount,
                it.originalPrice,
                it.discountPrice,
                it.lto,
                it.sort
            )
        }

    /**
     * The last constructor argument is always false here, whatever the DTO holds.
     */
    fun convertTopics(list: List<DTOTopic>) =
        list.map {
            Topic(
                it.code ?: "",
                it.name ?: "",
                it.icon ?: "",
                it.sort,
                false
            )
        }

    /**
     * A square whose articles are null gets an empty list rather than null, so callers can iterate
     * it directly.
     */
    fun convertDTOTopicArticles(data: List<DTOSquareItem>) =
        data.map {
            SquareItem(
                it.code ?: "",
                it.name ?: "",
                it.icon ?: "",
                it.sort,
                convertArticleItems(it.articles ?: listOf())
            )
        }

    /**
     * Unlike convertArticleItems, updateTime and logTime pass through as raw values instead of
     * Date, and the title, text, cover and image fields keep their DTO nullability; only the id
     * and user fields default to empty strings.
     */
    fun convert(detail: DTOArticleDetail): ArticleDetail {
        return ArticleDetail(
            detail.articleId ?: "",
            detail.title,
            detail.text,
            detail.cover,
            detail.imageUrls,
            detail.imageThumbUrls,
            detail.imageCount,
            detail.state,
            detail.userId ?: "",
            detail.username ?: "",
            detail.userAvatar ?: "",
            detail.updateTime,
            detail.logTime,
            detail.isLike,
            detail.isFavorite,
            detail.isFollow,
            detail.fee,
            detail.vipFee,
            detail.vipDiscount,
            detail.likeCount,
            detail.favCount,
            detail.downloadCount,
            detail.shareCount,
            detail.feeTags
        )
    }
}
