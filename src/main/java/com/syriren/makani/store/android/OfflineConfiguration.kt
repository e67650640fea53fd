/*
 * Holds the offline-mode settings and per-element download progress as immutable proto3 messages,
 * and turns them into protobuf bytes and back through Wire adapters. OfflineConfiguration carries
 * flat flags plus a repeated list of ElementState records, and each record may hold one
 * SynchronizationState; the two enums give the allowed modes and element kinds. Each of the three
 * message types has a companion ADAPTER. Its encodedSize and encode skip each scalar at the value
 * decode starts from, so a missing field and a field at that value read back alike. New variants
 * come from copy or the constructor, since newBuilder always throws, and unrecognised tags or enum
 * numbers ride along in unknownFields until redact drops them.
 */
package com.syriren.makani.store.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Configuration for the offline mode
 */
class OfflineConfiguration(
	/** Indicates whether the offline hint should be hidden */
	@field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
	val hideOfflineHint: Boolean,
	/** Indicates offline mode state */
	@field:WireField(tag = 2, adapter = "com.syriren.makani.store.android.OfflineConfiguration${'$'}OfflineMode#ADAPTER")
	val poiOfflineMode: OfflineMode,
	/** Download progression */
	@field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
	val poiDownloadProgress: Int,
	/** Indicates that we should show the offline progress */
	@field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
	val showOfflineProgress: Boolean,
	/** Indicates that we should show the offline downloaded */
	@field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
	val showOfflineDownloaded: Boolean,
	/** The current version of offline synchronized */
	@field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	val synchronizationVersion: String,
	/** Date time of the current synchronisation */
	@field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#INT64")
	val synchronizationDateTime: Long,
	/** Is the auto-synchronization disabled */
	@field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
	val isAutoSynchronizationDisabled: Boolean,
	/** Indicates if a synchronisation is in progress */
	@field:WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
	val isSynchronizing: Boolean,
	/** Indicates if migration of the categories has been done */
	@field:WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
	val areCategoriesMigrated: Boolean,
	/** Indicates if it is enabled */
	@field:WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
	val isEnabled: Boolean,
	states: List<ElementState>,
	/** Indicates if we should show the offline error */
	@field:WireField(tag = 13, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
	val showOfflineError: Boolean,
	unknownFields: ByteString
) : Message<OfflineConfiguration, Nothing>(ADAPTER, unknownFields) {
	/** A list of element state */
	@field:WireField(tag = 12, adapter = "com.syriren.makani.store.android.OfflineConfiguration${'$'}ElementState#ADAPTER", label = WireField.Label.REPEATED)
	val states: List<ElementState> = immutableCopyOf("states", states)

	// Always throws: these messages are built without a Builder, so callers derive changed
	// instances through copy instead.
	override fun newBuilder(): Nothing {
		throw AssertionError()
	}

	// Two configurations are equal only when every field and the raw unknown bytes match. states
	// is compared element by element in order, so the same states in another order are unequal.
	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is OfflineConfiguration) return false
		// Unknown bytes count, so a message decoded from data carrying an extra tag never equals
		// one built with the same known values.
		if (unknownFields != other.unknownFields) return false
		if (hideOfflineHint != other.hideOfflineHint) return false
		if (poiOfflineMode != other.poiOfflineMode) return false
		if (poiDownloadProgress != other.poiDownloadProgress) return false
		if (showOfflineProgress != other.showOfflineProgress) return false
		if (showOfflineDownloaded != other.showOfflineDownloaded) return false
		if (synchronizationVersion != other.synchronizationVersion) return false
		if (synchronizationDateTime != other.synchronizationDateTime) return false
		if (isAutoSynchronizationDisabled != other.isAutoSynchronizationDisabled) return false
		if (isSynchronizing != other.isSynchronizing) return false
		if (areCategoriesMigrated != other.areCategoriesMigrated) return false
		if (isEnabled != other.isEnabled) return false
		if (states != other.states) return false
		if (showOfflineError != other.showOfflineError) return false
		return true
	}

	// Computes the hash once and caches it in the Message base field, where zero means not yet
	// computed; a hash that truly works out to zero is simply recomputed on each call. Any field
	// added to equals must also be folded in here.
	override fun hashCode(): Int {
		var result = super.hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			// Each step multiplies by 37 before adding, so position matters: swapping the values
			// of two booleans generally gives a different hash.
			result = result * 37 + hideOfflineHint.hashCode()
			result = result * 37 + poiOfflineMode.hashCode()
			result = result * 37 + poiDownloadProgress.hashCode()
			result = result * 37 + showOfflineProgress.hashCode()
			result = result * 37 + showOfflineDownloaded.hashCode()
			result = result * 37 + synchronizationVersion.hashCode()
			result = result * 37 + synchronizationDateTime.hashCode()
			result = result * 37 + isAutoSynchronizationDisabled.hashCode()
			result = result * 37 + isSynchronizing.hashCode()
			result = result * 37 + areCategoriesMigrated.hashCode()
			result = result * 37 + isEnabled.hashCode()
			result = result * 37 + states.hashCode()
			result = result * 37 + showOfflineError.hashCode()
			super.hashCode = result
		}
		return result
	}

	// Builds one line such as OfflineConfiguration{hideOfflineHint=false, ...,
	// showOfflineError=false}. Every scalar is printed, even at its default.
	override fun toString(): String {
		val result = mutableListOf<String>()
		result += """hideOfflineHint=$hideOfflineHint"""
		result += """poiOfflineMode=$poiOfflineMode"""
		result += """poiDownloadProgress=$poiDownloadProgress"""
		result += """showOfflineProgress=$showOfflineProgress"""
		result += """showOfflineDownloaded=$showOfflineDownloaded"""
		// The version goes through Wire's sanitize so commas or braces inside it can't be mistaken
		// for this record's own separators.
		result += """synchronizationVersion=${sanitize(synchronizationVersion)}"""
		result += """synchronizationDateTime=$synchronizationDateTime"""
		result += """isAutoSynchronizationDisabled=$isAutoSynchronizationDisabled"""
		result += """isSynchronizing=$isSynchronizing"""
		result += """areCategoriesMigrated=$areCategoriesMigrated"""
		result += """isEnabled=$isEnabled"""
		// An empty states list is left out of the text entirely rather than shown as states=[].
		if (states.isNotEmpty()) result += """states=$states"""
		result += """showOfflineError=$showOfflineError"""
		return result.joinToString(prefix = "OfflineConfiguration{", separator = ", ", postfix = "}")
	}

	// Returns a new configuration with the named fields replaced; all others, unknownFields
	// included, are carried over. A states argument passes through immutableCopyOf again in the
	// constructor.
	fun copy(
		hideOfflineHint: Boolean = this.hideOfflineHint,
		poiOfflineMode: OfflineMode = this.poiOfflineMode,
		poiDownloadProgress: Int = this.poiDownloadProgress,
		showOfflineProgress: Boolean = this.showOfflineProgress,
		showOfflineDownloaded: Boolean = this.showOfflineDownloaded,
		synchronizationVersion: String = this.synchronizationVersion,
		synchronizationDateTime: Long = this.synchronizationDateTime,
		isAutoSynchronizationDisabled: Boolean = this.isAutoSynchronizationDisabled,
		isSynchronizing: Boolean = this.isSynchronizing,
		areCategoriesMigrated: Boolean = this.areCategoriesMigrated,
		isEnabled: Boolean = this.isEnabled,
		states: List<ElementState> = this.states,
		showOfflineError: Boolean = this.showOfflineError,
		unknownFields: ByteString = this.unknownFields
	): OfflineConfiguration = OfflineConfiguration(hideOfflineHint, poiOfflineMode, poiDownloadProgress,
		showOfflineProgress, showOfflineDownloaded, synchronizationVersion, synchronizationDateTime,
		isAutoSynchronizationDisabled, isSynchronizing, areCategoriesMigrated, isEnabled, states, showOfflineError,
		unknownFields)

	// ADAPTER is the one codec for this type and is also handed to the Message base class, so
	// encoding, decoding and redacting an instance all route through it.
	companion object {
		// JvmField exposes ADAPTER as a plain static field to Java code. LENGTH_DELIMITED means
		// that when this message is nested it is written as a length prefix followed by its bytes.
		@JvmField
		val ADAPTER: ProtoAdapter<OfflineConfiguration> = object : ProtoAdapter<OfflineConfiguration>(
			FieldEncoding.LENGTH_DELIMITED, 
			OfflineConfiguration::class, 
			"type.googleapis.com/OfflineConfiguration", 
			PROTO_3, 
			null
		) {
			// Predicts the byte count encode will produce, which serves as the length prefix when
			// nested. Each condition here must mirror the one in encode exactly, or the prefix and
			// the body disagree. Example: hideOfflineHint true with everything else at its default
			// costs 2 bytes, one tag byte for field 1 and one for the value.
			override fun encodedSize(value: OfflineConfiguration): Int {
				var size = value.unknownFields.size
				if (value.hideOfflineHint) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.hideOfflineHint)
				if (value.poiOfflineMode != OfflineConfiguration.OfflineMode.DISABLED) size += OfflineConfiguration.OfflineMode.ADAPTER.encodedSizeWithTag(2, value.poiOfflineMode)
				// A varint grows with magnitude. Progress 50 costs 2 bytes with its tag and 300
				// costs 3, while any negative value costs 11 because INT32 sign-extends it to ten
				// varint bytes.
				if (value.poiDownloadProgress != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.poiDownloadProgress)
				if (value.showOfflineProgress) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.showOfflineProgress)
				if (value.showOfflineDownloaded) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.showOfflineDownloaded)
				// An empty version is skipped. A three-character ASCII version adds five bytes:
				// one tag byte, one length byte and three text bytes.
				if (value.synchronizationVersion != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.synchronizationVersion)
				if (value.synchronizationDateTime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.synchronizationDateTime)
				if (value.isAutoSynchronizationDisabled) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.isAutoSynchronizationDisabled)
				if (value.isSynchronizing) size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.isSynchronizing)
				if (value.areCategoriesMigrated) size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.areCategoriesMigrated)
				if (value.isEnabled) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.isEnabled)
				// Repeated messages are not packed: each ElementState adds its own tag, length
				// prefix and body, and an empty list adds nothing.
				size += OfflineConfiguration.ElementState.ADAPTER.asRepeated().encodedSizeWithTag(12, value.states)
				if (value.showOfflineError) size += ProtoAdapter.BOOL.encodedSizeWithTag(13, value.showOfflineError)
				return size
			}

			// Writes fields in tag order, omitting each scalar at its default, then appends the
			// preserved unknown bytes last. Re-encoding a decoded message may therefore move
			// unknown fields after the known ones.
			override fun encode(writer: ProtoWriter, value: OfflineConfiguration) {
				if (value.hideOfflineHint) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.hideOfflineHint)
				// DISABLED is the zero value and is never written; decode restores it when tag 2
				// is absent.
				if (value.poiOfflineMode != OfflineConfiguration.OfflineMode.DISABLED) OfflineConfiguration.OfflineMode.ADAPTER.encodeWithTag(writer, 2, value.poiOfflineMode)
				if (value.poiDownloadProgress != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.poiDownloadProgress)
				if (value.showOfflineProgress) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.showOfflineProgress)
				if (value.showOfflineDownloaded) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.showOfflineDownloaded)
				if (value.synchronizationVersion != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.synchronizationVersion)
				if (value.synchronizationDateTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.synchronizationDateTime)
				if (value.isAutoSynchronizationDisabled) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.isAutoSynchronizationDisabled)
				if (value.isSynchronizing) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.isSynchronizing)
				if (value.areCategoriesMigrated) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.areCategoriesMigrated)
				if (value.isEnabled) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.isEnabled)
				// Writes one tag-12 record per element in list order, which decode rebuilds in the
				// same order.
				OfflineConfiguration.ElementState.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.states)
				if (value.showOfflineError) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.showOfflineError)
				writer.writeBytes(value.unknownFields)
			}

			// Reads tags until the message ends, starting every field at the same value encode
			// skips. For a scalar that appears twice, the later value wins, while each tag-12
			// record is appended to states. Tags not handled here are kept by readUnknownField,
			// and forEachTag returns them as the unknownFields bytes.
			override fun decode(reader: ProtoReader): OfflineConfiguration {
				var hideOfflineHint: Boolean = false
				var poiOfflineMode: OfflineConfiguration.OfflineMode = OfflineConfiguration.OfflineMode.DISABLED
				var poiDownloadProgress: Int = 0
				var showOfflineProgress: Boolean = false
				var showOfflineDownloaded: Boolean = false
				var synchronizationVersion: String = ""
				var synchronizationDateTime: Long = 0L
				var isAutoSynchronizationDisabled: Boolean = false
				var isSynchronizing: Boolean = false
				var areCategoriesMigrated: Boolean = false
				var isEnabled: Boolean = false
				// A mutable list is fine here because the constructor stores its own immutable
				// copy.
				val states = mutableListOf<OfflineConfiguration.ElementState>()
				var showOfflineError: Boolean = false
				val unknownFields = reader.forEachTag { tag ->
					when (tag) {
						1 -> hideOfflineHint = ProtoAdapter.BOOL.decode(reader)
						// A number with no OfflineMode constant makes the enum adapter throw. The
						// raw number is then stored as an unknown varint under tag 2, and
						// poiOfflineMode keeps its previous value. Example: a lone wire value of 7
						// leaves DISABLED, and re-encoding writes tag 2 with 7 back out of
						// unknownFields.
						2 -> try { poiOfflineMode = OfflineConfiguration.OfflineMode.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
						3 -> poiDownloadProgress = ProtoAdapter.INT32.decode(reader)
						4 -> showOfflineProgress = ProtoAdapter.BOOL.decode(reader)
						5 -> showOfflineDownloaded = ProtoAdapter.BOOL.decode(reader)
						6 -> synchronizationVersion = ProtoAdapter.STRING.decode(reader)
						7 -> synchronizationDateTime = ProtoAdapter.INT64.decode(reader)
						8 -> isAutoSynchronizationDisabled = ProtoAdapter.BOOL.decode(reader)
						9 -> isSynchronizing = ProtoAdapter.BOOL.decode(reader)
						10 -> areCategoriesMigrated = ProtoAdapter.BOOL.decode(reader)
						11 -> isEnabled = ProtoAdapter.BOOL.decode(reader)
						// Each occurrence is decoded as a whole nested ElementState; that
						// element's own unknown fields stay inside it.
						12 -> states.add(OfflineConfiguration.ElementState.ADAPTER.decode(reader))
						13 -> showOfflineError = ProtoAdapter.BOOL.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				// This constructor has no defaults, so every field must be supplied; named
				// arguments keep the mapping from locals to parameters visible.
				return OfflineConfiguration(
					hideOfflineHint = hideOfflineHint,
					poiOfflineMode = poiOfflineMode,
					poiDownloadProgress = poiDownloadProgress,
					showOfflineProgress = showOfflineProgress,
					showOfflineDownloaded = showOfflineDownloaded,
					synchronizationVersion = synchronizationVersion,
					synchronizationDateTime = synchronizationDateTime,
					isAutoSynchronizationDisabled = isAutoSynchronizationDisabled,
					isSynchronizing = isSynchronizing,
					areCategoriesMigrated = areCategoriesMigrated,
					isEnabled = isEnabled,
					states = states,
					showOfflineError = showOfflineError,
					unknownFields = unknownFields
				)
			}

			// Drops unknown bytes here and, through ElementState's adapter, in each element and
			// its synchronization state. No field in these types is marked redacted, so every
			// known value is kept.
			override fun redact(value: OfflineConfiguration): OfflineConfiguration = value.copy(
				states = value.states.redactElements(OfflineConfiguration.ElementState.ADAPTER),
				unknownFields = ByteString.EMPTY
			)
		}
	}

	/** All possible offline mode */
	enum class OfflineMode(
		override val value: Int
	) : WireEnum {
		/** Offline mode is not enabled */
		DISABLED(0),
		/** Offline mode in progress */
		IN_PROGRESS(1),
		/** Offline mode enabled */
		ENABLED(2),
		/** Offline mode in error */
		ERROR(3);

		companion object {
			/**
			 * The EnumAdapter uses DISABLED as the proto3 default and asks fromValue for each
			 * number. A null answer makes it throw EnumConstantNotFoundException, which
			 * OfflineConfiguration's decode catches.
			 */
			@JvmField
			val ADAPTER: ProtoAdapter<OfflineMode> = object : EnumAdapter<OfflineMode>(
				OfflineMode::class, 
				PROTO_3, 
				DISABLED
			) {
				// Delegates to the public lookup so the adapter and direct callers share one
				// table.
				protected override fun fromValue(value: Int): OfflineMode? = OfflineMode.fromValue(value)
			}

			/**
			 * JvmStatic makes the lookup callable on the enum class from Java. Any number outside
			 * 0 to 3 yields null; for example, fromValue(4) is null.
			 */
			@JvmStatic
			fun fromValue(value: Int): OfflineMode? = when (value) {
				0 -> DISABLED
				1 -> IN_PROGRESS
				2 -> ENABLED
				3 -> ERROR
				else -> null
			}
		}
	}

	/** A list of all the offline element types */
	enum class ElementType(
		override val value: Int
	) : WireEnum {
		/** Places collection */
		PLACES(0),
		/** Map */
		MAP(1),
		/** Routing */
		ROUTING(2);

		companion object {
			/**
			 * Same pattern as OfflineMode: PLACES is the zero default, and numbers without a
			 * constant reach ElementState's decode as EnumConstantNotFoundException.
			 */
			@JvmField
			val ADAPTER: ProtoAdapter<ElementType> = object : EnumAdapter<ElementType>(
				ElementType::class, 
				PROTO_3, 
				PLACES
			) {
				protected override fun fromValue(value: Int): ElementType? = ElementType.fromValue(value)
			}

			/**
			 * Maps 0 to 2 onto constants, and anything else, such as 3 or -1, to null.
			 */
			@JvmStatic
			fun fromValue(value: Int): ElementType? = when (value) {
				0 -> PLACES
				1 -> MAP
				2 -> ROUTING
				else -> null
			}
		}
	}

	// Records which version was last synchronized and when, for a single element. Unlike
	// OfflineConfiguration, every parameter has a default, so SynchronizationState() is the
	// all-default message that encodes to zero bytes.
	class SynchronizationState(
		/** The synchronized version */
		@field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
		val synchronizationVersion: String = "",
		/** The synchronisation date time */
		@field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
		val synchronizationDateTime: Long = 0L,
		unknownFields: ByteString = ByteString.EMPTY
	) : Message<SynchronizationState, Nothing>(ADAPTER, unknownFields) {
		/**
		 * Always throws; use copy.
		 */
		override fun newBuilder(): Nothing {
			throw AssertionError()
		}

		/**
		 * Equal only when both known fields and the unknown bytes match.
		 */
		override fun equals(other: Any?): Boolean {
			if (other === this) return true
			if (other !is SynchronizationState) return false
			if (unknownFields != other.unknownFields) return false
			if (synchronizationVersion != other.synchronizationVersion) return false
			if (synchronizationDateTime != other.synchronizationDateTime) return false
			return true
		}

		/**
		 * Same lazy caching as the outer hashCode: zero in the base field means not yet computed.
		 */
		override fun hashCode(): Int {
			var result = super.hashCode
			if (result == 0) {
				result = unknownFields.hashCode()
				result = result * 37 + synchronizationVersion.hashCode()
				result = result * 37 + synchronizationDateTime.hashCode()
				super.hashCode = result
			}
			return result
		}

		/**
		 * Prints both fields even at their defaults, with the version escaped by sanitize.
		 */
		override fun toString(): String {
			val result = mutableListOf<String>()
			result += """synchronizationVersion=${sanitize(synchronizationVersion)}"""
			result += """synchronizationDateTime=$synchronizationDateTime"""
			return result.joinToString(prefix = "SynchronizationState{", separator = ", ", postfix = "}")
		}

		/**
		 * Returns a new state with the chosen fields replaced and the rest, unknown bytes
		 * included, carried over.
		 */
		fun copy(
			synchronizationVersion: String = this.synchronizationVersion,
			synchronizationDateTime: Long = this.synchronizationDateTime,
			unknownFields: ByteString = this.unknownFields
		): SynchronizationState = SynchronizationState(synchronizationVersion, synchronizationDateTime, unknownFields)

		companion object {
			@JvmField
			val ADAPTER: ProtoAdapter<SynchronizationState> = object : ProtoAdapter<SynchronizationState>(
				FieldEncoding.LENGTH_DELIMITED, 
				SynchronizationState::class, 
				"type.googleapis.com/OfflineConfiguration.SynchronizationState", 
				PROTO_3, 
				null
			) {
				// Must match encode field for field, since ElementState uses this count as the
				// length prefix for tag 4. Example: a three-character ASCII version and a time of
				// 1 give 5 + 2 = 7 bytes.
				override fun encodedSize(value: SynchronizationState): Int {
					var size = value.unknownFields.size
					if (value.synchronizationVersion != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.synchronizationVersion)
					if (value.synchronizationDateTime != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.synchronizationDateTime)
					return size
				}

				// An empty version and a zero time are omitted, then the unknown bytes follow.
				override fun encode(writer: ProtoWriter, value: SynchronizationState) {
					if (value.synchronizationVersion != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.synchronizationVersion)
					if (value.synchronizationDateTime != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.synchronizationDateTime)
					writer.writeBytes(value.unknownFields)
				}

				// Starts from the proto3 defaults, so an empty body decodes to
				// SynchronizationState(), and a repeated tag keeps its last value.
				override fun decode(reader: ProtoReader): SynchronizationState {
					var synchronizationVersion: String = ""
					var synchronizationDateTime: Long = 0L
					val unknownFields = reader.forEachTag { tag ->
						when (tag) {
							1 -> synchronizationVersion = ProtoAdapter.STRING.decode(reader)
							2 -> synchronizationDateTime = ProtoAdapter.INT64.decode(reader)
							else -> reader.readUnknownField(tag)
						}
					}
					return SynchronizationState(
						synchronizationVersion = synchronizationVersion,
						synchronizationDateTime = synchronizationDateTime,
						unknownFields = unknownFields
					)
				}

				// No field here is marked redacted, so only the unknown bytes are dropped.
				override fun redact(value: SynchronizationState): SynchronizationState = value.copy(
					unknownFields = ByteString.EMPTY
				)
			}
		}
	}

	// One entry of the states list: which element, its download state and progress, and an
	// optional synchronization state. A null synchronizationState means the field was absent,
	// which is not the same as a present but all-default one.
	class ElementState(
		/** The element type */
		@field:WireField(tag = 1, adapter = "com.syriren.makani.store.android.OfflineConfiguration${'$'}ElementType#ADAPTER")
		val type: ElementType = ElementType.PLACES,
		/** The element state */
		@field:WireField(tag = 2, adapter = "com.syriren.makani.store.android.DownloadState#ADAPTER")
		val state: DownloadState = DownloadState.ERROR,
		/** The progression */
		@field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
		val progress: Int = 0,
		/** The element synchronization state */
		@field:WireField(tag = 4, adapter = "com.syriren.makani.store.android.OfflineConfiguration${'$'}SynchronizationState#ADAPTER")
		val synchronizationState: SynchronizationState? = null,
		unknownFields: ByteString = ByteString.EMPTY
	) : Message<ElementState, Nothing>(ADAPTER, unknownFields) {
		/**
		 * Always throws; use copy.
		 */
		override fun newBuilder(): Nothing {
			throw AssertionError()
		}

		/**
		 * synchronizationState is compared with its own equals, and null equals only null.
		 */
		override fun equals(other: Any?): Boolean {
			if (other === this) return true
			if (other !is ElementState) return false
			if (unknownFields != other.unknownFields) return false
			if (type != other.type) return false
			if (state != other.state) return false
			if (progress != other.progress) return false
			if (synchronizationState != other.synchronizationState) return false
			return true
		}

		/**
		 * Folds a null synchronizationState in as 0; otherwise it uses the same lazy caching as
		 * the other messages.
		 */
		override fun hashCode(): Int {
			var result = super.hashCode
			if (result == 0) {
				result = unknownFields.hashCode()
				result = result * 37 + type.hashCode()
				result = result * 37 + state.hashCode()
				result = result * 37 + progress.hashCode()
				result = result * 37 + (synchronizationState?.hashCode() ?: 0)
				super.hashCode = result
			}
			return result
		}

		/**
		 * synchronizationState is printed only when present.
		 */
		override fun toString(): String {
			val result = mutableListOf<String>()
			result += """type=$type"""
			result += """state=$state"""
			result += """progress=$progress"""
			if (synchronizationState != null) result += """synchronizationState=$synchronizationState"""
			return result.joinToString(prefix = "ElementState{", separator = ", ", postfix = "}")
		}

		fun copy(
			type: ElementType = this.type,
			state: DownloadState = this.state,
			progress: Int = this.progress,
			synchronizationState: SynchronizationState? = this.synchronizationState,
			unknownFields: ByteString = this.unknownFields
		): ElementState = ElementState(type, state, progress, synchronizationState, unknownFields)

		companion object {
			@JvmField
			val ADAPTER: ProtoAdapter<ElementState> = object : ProtoAdapter<ElementState>(
				FieldEncoding.LENGTH_DELIMITED, 
				ElementState::class, 
				"type.googleapis.com/OfflineConfiguration.ElementState", 
				PROTO_3, 
				null
			) {
				// Mirrors encode, and its result becomes this element's length prefix in the outer
				// states list.
				override fun encodedSize(value: ElementState): Int {
					var size = value.unknownFields.size
					if (value.type != OfflineConfiguration.ElementType.PLACES) size += OfflineConfiguration.ElementType.ADAPTER.encodedSizeWithTag(1, value.type)
					// DownloadState.ERROR is the value skipped here, and it is the value decode
					// falls back to when tag 2 is absent.
					if (value.state != DownloadState.ERROR) size += DownloadState.ADAPTER.encodedSizeWithTag(2, value.state)
					if (value.progress != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.progress)
					// There is no default check here. A null state adds nothing, but a present
					// all-default SynchronizationState still costs 2 bytes, one tag byte and a
					// zero length, so its presence survives a round trip.
					size += OfflineConfiguration.SynchronizationState.ADAPTER.encodedSizeWithTag(4, value.synchronizationState)
					return size
				}

				// Writes type, state and progress unless each is at its skipped value, then the
				// nested state whenever it is non-null, then the unknown bytes.
				override fun encode(writer: ProtoWriter, value: ElementState) {
					if (value.type != OfflineConfiguration.ElementType.PLACES) OfflineConfiguration.ElementType.ADAPTER.encodeWithTag(writer, 1, value.type)
					if (value.state != DownloadState.ERROR) DownloadState.ADAPTER.encodeWithTag(writer, 2, value.state)
					if (value.progress != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.progress)
					OfflineConfiguration.SynchronizationState.ADAPTER.encodeWithTag(writer, 4, value.synchronizationState)
					writer.writeBytes(value.unknownFields)
				}

				// Begins with the same values encode skips, so an empty body decodes to PLACES,
				// DownloadState.ERROR, progress 0 and no synchronization state.
				override fun decode(reader: ProtoReader): ElementState {
					var type: OfflineConfiguration.ElementType = OfflineConfiguration.ElementType.PLACES
					var state: DownloadState = DownloadState.ERROR
					var progress: Int = 0
					var synchronizationState: OfflineConfiguration.SynchronizationState? = null
					val unknownFields = reader.forEachTag { tag ->
						when (tag) {
							// Unknown type or state numbers are kept as unknown varints under
							// their own tag. The field stays at its prior value, and decoding the
							// element continues rather than failing.
							1 -> try { type = OfflineConfiguration.ElementType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
							2 -> try { state = DownloadState.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
							3 -> progress = ProtoAdapter.INT32.decode(reader)
							// Any tag-4 record, even an empty one, makes synchronizationState
							// non-null.
							4 -> synchronizationState = OfflineConfiguration.SynchronizationState.ADAPTER.decode(reader)
							else -> reader.readUnknownField(tag)
						}
					}
					return ElementState(
						type = type,
						state = state,
						progress = progress,
						synchronizationState = synchronizationState,
						unknownFields = unknownFields
					)
				}

				// Clears the unknown bytes and redacts the nested synchronization state when
				// present, leaving null as null.
				override fun redact(value: ElementState): ElementState = value.copy(
					synchronizationState = value.synchronizationState?.let { OfflineConfiguration.SynchronizationState.ADAPTER.redact(it) },
					unknownFields = ByteString.EMPTY
				)
			}
		}
	}
}
