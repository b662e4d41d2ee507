// Stand-in for the ticketing back end, for the tests and the local start: the catalogue it serves, read from
// stubs/backend/catalogue.json (pom.xml puts that file on the test class path beside these classes).
package fr.torrolix.stubs.backend

import com.google.gson.Gson

/**
 * What the back end sells and knows before any request. Every class here has only defaulted
 * parameters so that Gson builds it through the no-argument constructor and a key left out of the
 * file keeps its default. Profiles and saved cards are the server's live lists: a new catalogue is
 * read for each server, so changing them touches no other server.
 */
internal class Catalogue(
    val ticketingActive: Boolean = true,
    /** Sent with the enrolment answer, in seconds. */
    val defaultValidationDuration: Int = 3600,
    val currency: String = "EUR",
    val subNetworks: List<SubNetwork> = emptyList(),
    val profiles: MutableList<Profile> = mutableListOf(),
    val products: List<Product> = emptyList(),
    val filterDescriptors: List<FilterDescriptor> = emptyList(),
    val savedCards: MutableList<SavedCard> = mutableListOf(),
) {
    companion object {
        fun load(): Catalogue {
            val stream = Catalogue::class.java.getResourceAsStream("catalogue.json")
                ?: error("catalogue.json is not on the class path: pom.xml adds stubs/backend/catalogue.json as a test resource")
            return stream.reader(Charsets.UTF_8).use { Gson().fromJson(it, Catalogue::class.java) }
        }
    }
}

/** Written out as it is: the fields are those of SubNetworkResponse. */
internal class SubNetwork(val subNetworkId: Int = 0, val code: String = "", val title: String = "")

/** Written out as it is: the fields are those of ProfileResponse. */
internal class Profile(
    val profileId: Long = 0,
    val supportId: String = "",
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    val defaultProfile: Boolean = false,
)

/**
 * A product on sale in one sub-network. [price] is in cents of the catalogue's currency; a product
 * with [originDestinations] is priced by the trip instead. [validityMinutes] is how long a
 * validation of it lasts. The id must be a number: the app reads it as an Int.
 */
internal class Product(
    val id: String = "",
    val subNetworkId: Int = 0,
    val label: String = "",
    val description: String = "",
    val imgUrl: String? = null,
    val productType: String = "OTHER",
    val price: Int = 0,
    val validityMinutes: Int = 60,
    val numberOfTickets: Int = 1,
    val minNumberOfProduct: Int = 0,
    val maxNumberOfProduct: Int = 10,
    val orderForDisplay: Int = 0,
    val validationEnabled: Boolean = true,
    val offlineValidationEnabled: Boolean = false,
    val multiValidationEnabled: Boolean = false,
    val providerId: String = "",
    val additionalData: Map<String, String> = emptyMap(),
    val rightEvidences: List<RightEvidence> = emptyList(),
    val originDestinations: List<OriginDestinations> = emptyList(),
)

/** An evidence document a product asks for; written out as it is (ProductEvidenceResponse). */
internal class RightEvidence(val id: String = "", val label: String = "", val comment: String? = null, val required: Boolean = false)

/** The destinations reachable from one origin, each destination with the trip's price in cents. */
internal class OriginDestinations(val origin: Place = Place(), val destinations: List<Place> = emptyList())

internal class Place(val id: String = "", val name: String = "", val price: Int? = null)

/** Written out as it is: the fields are those of FilterDescriptorResponse. */
internal class FilterDescriptor(val name: String = "", val labelField: String = "", val orderField: String = "", val type: String = "")

/** Written out as it is: the fields are those of SavedCardResponse. */
internal class SavedCard(val id: String = "", val scheme: String? = null, val expirationDate: String? = null, val knownDigits: String? = null)
