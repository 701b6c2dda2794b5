/*
 * Key strings naming the stored vaccine front and back photos and the test result front photo.
 */
package co.rallaro

interface StoredDocumentConstants {
    companion object {
        const val VACCINE_FRONT_PHOTO = "vaccine_front_photo"
        const val VACCINE_BACK_PHOTO = "vaccine_back_photo"
        const val TEST_RESULT_FRONT_PHOTO = "test_result_front_photo"
    }
}
