/*
 * Shows a fullscreen splash screen, seeds local storage with a fixed list of videos, then hands
 * off to HomeActivity. onCreate applies the fullscreen flag and layout and calls getVideos.
 * getVideos builds the list in memory, launches one coroutine per entry that passes it to the
 * injected DataRepository, and schedules a two second main-thread callback that starts
 * HomeActivity and finishes the splash. The handler and lifecycleScope are the two pieces of state
 * tied to this activity's life: onDestroy clears the handler so no navigation fires after
 * teardown, and lifecycleScope ends with the activity. Because seeding runs on every creation,
 * each launch or recreation sends the whole list to the repository again.
 */
package com.torrolia.sofiavideoshd

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.torrolia.sofiavideoshd.entity.Video
import com.torrolia.sofiavideoshd.repo.DataRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Hilt fills this field rather than a constructor, so it is lateinit, and reading it before
     * super.onCreate has run throws UninitializedPropertyAccessException. Every Video built in
     * getVideos reaches storage only through this object's insert.
     */
    @Inject lateinit var myRepository: DataRepository

    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread, where
     * startActivity and finish are called. It is kept as a field rather than a local so onDestroy
     * can reach the same instance and drop whatever is still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The order of steps matters: super.onCreate performs the injection, the window flag and
     * layout come next, and only then does getVideos use the repository and start the countdown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same constant is passed as both value and mask, so only the fullscreen bit is turned
        // on and every other window flag keeps its current state.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        // Called on every onCreate, including recreation after a configuration change. For
        // example, rotating the device one second into the splash destroys this instance, and the
        // new one inserts all entries again and restarts the two second timer from zero.
        getVideos()
    }

    /**
     * Seeds the repository and schedules navigation in one pass. The list is built synchronously
     * on the main thread, each entry is handed to its own coroutine, and the timer is posted right
     * after the loop.
     */
    private fun getVideos() {
        // An in-memory list only. Once getVideos returns, nothing of it remains except the
        // launched coroutines, each holding a reference to its own item. Coroutines are launched
        // in the order entries are added here.
        val videos = arrayListOf<Video>()
        videos.add(
            Video(
                "b4STn_MBIjg", "\uD83C\uDFA4 LA MEJOR CANCIÓN \uD83C\uDFB6✨ CANCIÓN ORIGINAL de MIKECRACK ANIMADA ft. DANTE ZHERO | VIDEOCLIP OFICIAL" )
        )
        videos.add(
            Video(
                "TaQj43Lf3tw", "\uD83C\uDFA4 CHOCOLATE CON ALMENDRAS \uD83C\uDF6B\uD83D\uDE0D CANCIÓN ORIGINAL DE MIKECRACK (ft. DANTE ZHERO) \uD83C\uDFB6\uD83C\uDFB5" )
        )
        videos.add(
            Video(
                "JVhUOaqrAJQ", "\uD83C\uDFA4 MIKELLINO: LA FUSIÓN DE MI CORAZÓN \uD83D\uDC96\uD83C\uDFB6 PARODIA MUSICAL ANIMADA" )
        )
        videos.add(
            Video(
                "ILoaJUYC3ZM", "TEN TEN: MIKECRACK VS MIKECRACK.EXE ⚡\uD83C\uDFA4 PARODIA MUSICAL ANIMADA | EPISODIO FINAL" )
        )
        videos.add(
            Video(
                "G6xbugC2YPg", "\uD83C\uDFA4 SONRÍE MÁS 2: LA VENGANZA DEL EXE \uD83D\uDE08\uD83C\uDFB5 PARODIA MUSICAL ANIMADA | ESPECIAL 25 MILLONES de MIKIES" )
        )
        videos.add(
            Video(
                "MUSdiImX2M0", "\uD83C\uDFA4 TÚ ERAS QUIEN ✨\uD83D\uDE25 CANCIÓN ORIGINAL de MIKECRACK & DANTE ZHERO \uD83C\uDFB6\uD83C\uDFB5" )
        )
        videos.add(
            Video(
                "rcnEloBsqMo", "SMILE MORE: MIKECRACK.EXE \uD83C\uDF83\uD83C\uDFA4 ANIMATED MUSICAL PARODY | HALLOWEEN ESPCIAL AND 6.666.666 MIKIES\uD83D\uDD25" )
        )
        videos.add(
            Video(
                "2iKIeaiSr_c", "YO QUIERO DORMIR \uD83C\uDFA4\uD83D\uDE30 CANCIÓN ORIGINAL DE MIKECRACK (ft. Dante Zhero) | ESPECIAL DE HALLOWEEN 2019" )
        )
        videos.add(
            Video(
                "zcNTOcHqLGM", "\uD83C\uDFA4 NO MINES MÁS 2022 \u26CF\uD83D\uDC8E MIKECRACK PARODIA MUSICAL ANIMADA [ESPECIAL 30 MILLONES Y 6 AÑOS]" )
        )
        videos.add(
            Video(
                "-1rQp8jxTbQ", "\uD83D\uDC8EDIAMOND 2: #CoMPas \u2B50 MUSICAL ANIMATION PARODY \uD83C\uDF81 SPECIAL VIDEO OF CHRISTMAS AND 2 MILLIONS OF MIKIES" )
        )
        // This id and title recur later in the list with identical values.
        videos.add(
            Video(
                "rKGFP_jHUTI", "¡UNA SONRISA 2020! \uD83C\uDFA4\uD83D\uDE01 ESPECIAL 20 MILLONES DE SUSCRIPTORES | PARODIA MUSICAL ANIMADA (MIKECRACK)" )
        )
        videos.add(
            Video(
                "uDtnMl6a_JY", "\uD83C\uDFA4¡DARTE UN HUESO! \uD83D\uDC36\uD83D\uDC8E PARODIA MUSICAL ANIMADA DE MIKECRACK Y FLEXVEGA \uD83D\uDE0D ESPECIAL 7.777.777 MIKIES" )
        )
        videos.add(
            Video(
                "SqbUUoRbH6U", "¡DE COMPRAS EN EL SUPERMERCADO! \uD83D\uDED2\uD83D\uDE01 LAS PERRERÍAS DE MIKE Ep. 1 (Temporada 1)" )
        )
        videos.add(
            Video(
                "q1VX54wWVlo", "¡LOS SUPERPODERES DE MIKE! \uD83D\uDE31⚡ Las Perrerías de Mike Ep. 2 (Temporada 1)" )
        )
        videos.add(
            Video(
                "zOStkzV-zCg", "EL OTR\u00D8 MIKE (Parte 1) \uD83C\uDF83⚡ ESPECIAL DE HALLOWEEN \uD83D\uDC8E Las Perrerías de Mike Ep. 3 (Temporada 1)" )
        )
        videos.add(
            Video(
                "T0hNWdz2oQE", "EL OTR\u00D8 MIKE (Parte 2) \uD83C\uDF83⚡ ESPECIAL DE HALLOWEEN \uD83D\uDC8E Las Perrerías de Mike Ep. 4 (Temporada 1)" )
        )
        videos.add(
            Video(
                "vc9hkUdTzgs", "¡LAS GALLETAS DE LA FORTUNA! \uD83D\uDE0D\uD83C\uDF40 Las Perrerías de Mike Ep. 5 (Temporada 1)" )
        )
        // This entry has the same id and title as one added earlier, so insert receives this video
        // twice in a single run. Whether the store ends up with one row or two, or refuses the
        // second, is decided inside DataRepository.insert and not here.
        videos.add(
            Video(
                "rKGFP_jHUTI", "¡UNA SONRISA 2020! \uD83C\uDFA4\uD83D\uDE01 ESPECIAL 20 MILLONES DE SUSCRIPTORES | PARODIA MUSICAL ANIMADA (MIKECRACK)" )
        )
        videos.add(
            Video(
                "8j8y_F5nYyE", "¡MIKE Y TROLLI ADOPTAN un PERRITO! \uD83D\uDE0D\uD83D\uDC36 LAS PERRERÍAS DE MIKE Ep. 6 (Temporada 1)" )
        )
        videos.add(
            Video(
                "kgVhw2KetCM", "¡ARRE BORRIQUITO! \uD83C\uDFB6\uD83C\uDF84 Las Perrerías de Mike Ep. 7 (Temporada 1) \u2744\uFE0F ESPECIAL de NAVIDAD 2020" )
        )
        videos.add(
            Video(
                "Qh9tJYOMbms", "EL CARTERO NOOB \u2709\uD83D\uDE02 Las Perrerías de Mike Ep. 8 (Temporada 1)" )
        )
        videos.add(
            Video(
                "yHYy60ILtDs", "¡LOS COMPAS VAN DE CAMPAMENTO! \uD83D\uDE01⛺ LAS PERRERÍAS DE MIKE Ep. 9 (Temporada 1)" )
        )
        videos.add(
            Video(
                "Nw9Uy1DtX8Y", "COMEMOS EN EL McDonalds \uD83C\uDF54\uD83D\uDE97 LAS PERRERÍAS DE MIKE Ep. 10 (Temporada 1)" )
        )
        videos.add(
            Video(
                "8qzEKzn_94M", "EL CUMPLEAÑOS DE MIKE \uD83C\uDF82\uD83E\uDD73 LA FIESTA MÁS ANIMAL \uD83C\uDF89 Las Perrerías de Mike Ep. 11 (Temporada 1)" )
        )
        videos.add(
            Video(
                "6EvSydi04eU", "¡SOBREVIVIE al PARKOUR 99% IMPOSIBLE en GTA 5! \uD83D\uDE31 PARKOUR EXTREMO: MIKECRACK GTA 5 ONLINE #20" )
        )
        videos.add(
            Video(
                "dAtkrVF0d4s", "EL FINAL de LAS PERRERÍAS DE MIKE (Temporada 2) \uD83D\uDE31\uD83C\uDF9E TRAILER OFICIAL: TRILOGÍA DE KARMA" )
        )
        videos.add(
            Video(
                "zkLTCQXKGbs", "NO SOY UNA RATA!!! \uD83E\uDD2C\uD83C\uDFA8 MIKECRACK GARTIC PHONE #3" )
        )
        videos.add(
            Video(
                "SYDk63vv3Go", "YA NO HARÉ MÁS VÍDEOS... \u25C0\u2014 MENTIRA, ES CLICKBAIT \uD83E\uDD23 VLOG ESPECIAL TOP 100 SUBS" )
        )
        videos.add(
            Video(
                "FvasMLjfUq0", "\uD83C\uDFA4 PUNTO EXE \uD83C\uDFB6\uD83D\uDE08 PARODIA MUSICAL ANIMADA de MIKECRACK ft. DANTE ZHERO" )
        )
        videos.add(
            Video(
                "r1jXLxXMqSc", "PUNTO EXE \uD83C\uDFA4\uD83D\uDE08 Las Perrerías de Mike Ep. 17 (Temporada 2)" )
        )
        videos.add(
            Video(
                "zzMLd9NRefw", "LA RULETA DE LA SUERTE en la VIDA REAL \uD83C\uDFAF\uD83C\uDF55 ¿PIZZA SORPRESA? \uD83D\uDE35 La Cocina de Mike #19" )
        )
        videos.add(
            Video(
                "NFFiIqRNTWM", "\uD83C\uDF9ETráiler: PUNTO EXE ⚡\uD83D\uDE08 PARODIA MUSICAL \uD83C\uDFB5 Las Perrerías de Mike Ep. 17 (Temporada 2)" )
        )
        videos.add(
            Video(
                "KPKm9uWc8kQ", "¡ME QUIEREN ATROPELLAR! \uD83D\uDE31\uD83D\uDE97 AUTOS vs CORREDORES \uD83C\uDFC3\u200D\u2642\uFE0F MIKECRACK GTA 5 ONLINE #19" )
        )
        videos.add(
            Video(
                "7153FtkTnHw", "¡NADIE SOBREVIVE A ESTAS TRAMPAS MORTALES! \uD83D\uDE02\uD83D\uDE31 MINECRAFT DEATH RUN #11" )
        )
        videos.add(
            Video(
                "WfNndL1KEXE", "ENTRENAMIENTO EXTREMO: MIKE vs AKELA ⚡\uD83C\uDF0A Las Perrerías de Mike Ep. 16 (Temporada 2)" )
        )
        videos.add(
            Video(
                "JJOt1ikVeHg", "¡NOS CHOCAMOS UNIDOS POR CADENAS! \uD83D\uDE02\uD83D\uDE1D EXPERIMENTOS en CARRERA TROLL de MIKECRACK GTA 5 ONLINE #18" )
        )
        videos.add(
            Video(
                "qk56YwB3CcA", "¡MIKE CELEBRA el DÍA DE LA MADRE! \uD83E\uDD73\uD83C\uDF81 Las Perrerías de Mike Ep. 15 (Temporada 2)" )
        )
        videos.add(
            Video(
                "rxZMHIlqKtM", "¡PASAMOS de TÚNEL NOOB a TÚNEL PRO! \uD83D\uDE02\uD83D\uDCA5 ESCONDITE en la BASE SECRETA" )
        )
        videos.add(
            Video(
                "kDzyi2JSJ_g", "LA TRISTEZA DE AKELA \uD83D\uDE25\uD83D\uDE2D Las Perrerías de Mike Ep. 14 (Temporada 2)" )
        )
        videos.add(
            Video(
                "Mt3EtbzP2ZY", "DESAFÍO de los LUCKY BLOCKS NOOB vs PRO vs HACKER \uD83D\uDE31\u275399.99% IMPOSIBLE SOBREVIVIR" )
        )
        videos.add(
            Video(
                "x7m9pcxXrOA", "MIKE y AKELA JUEGAN en la PLAYA \uD83C\uDF34\uD83D\uDE02 Las Perrerías de Mike Ep. 13 (Temporada 2)" )
        )
        videos.add(
            Video(
                "gOhc99trdqE", "MIS AMIGOS ME PAGAN DINERO POR CADA KILL!! \uD83D\uDE0D\uD83D\uDE31 *ME HAGO RICO*" )
        )
        videos.add(
            Video(
                "LWw6CssJsi0", "¡EL VIAJE A TROPICUBO! \uD83D\uDE98\uD83E\uDD29 Las Perrerías de Mike Ep. 12 (Temporada 2)" )
        )
        videos.add(
            Video(
                "b1WF2hE_deA", "¡NOS ESCONDEMOS en JUGUETES! \uD83D\uDE02\uD83E\uDDF8 EL MEJOR ESCONDITE de FORTNITE | MIKECRACK" )
        )
        // Entries are not sorted by id or title anywhere in this list. Any display order depends
        // on how the repository or later screens order what was stored, not on the order of these
        // calls.
        videos.add(
            Video(
                "tiiO058J_8I", "LA FUSIÓN IMPOSIBLE ⚡\uD83D\uDE31\uD83C\uDF0A Las Perrerías de Mike Ep. 11 (Temporada 2)" )
        )
        videos.add(
            Video(
                "SfnlTSPPKRM", "\uD83C\uDFAC MIKECRACK ENTREVISTA a SONIC, TAILS y KNUCKLES en LA VIDA REAL \uD83D\uDE31\uD83D\uDD25" )
        )
        videos.add(
            Video(
                "nm1o_z3lvNI", "¡MIKE vs INVICTOR vs TIMBA vs RAPTOR! \uD83D\uDE02\uD83D\uDE1D CARRERA de TRAMPAS en TEAM SONIC RACING" )
        )
        videos.add(
            Video(
                "LZ0A61qurfQ", "LA DESPEDIDA DE ROBERTA \uD83E\uDD7A\uD83D\uDC94 Las Perrerías de Mike Ep. 10 (Temporada 2)" )
        )
        videos.add(
            Video(
                "7k7lhem1hzQ", "SOBREVIVÍ 100 DÍAS en UN BLOQUE de MINECRAFT HARDCORE \uD83D\uDE31\uD83C\uDF0E MIKECRACK" )
        )
        videos.add(
            Video(
                "QhXqj6UnN78", "MIKECRACK Y TROLLINO son ENCERRADOS en la PRISIÓN de LOS COMPAS! \uD83D\uDE30\uD83D\uDE31 PRISION BREAK ROLEPLAY" )
        )
        videos.add(
            Video(
                "m4BVi4Pntsg", "TROLLI y ROBERTA ADOPTAN a MIKE \uD83D\uDC36\uD83E\uDD70 LasPerrerías de Mike Ep. 8 (Temporada 2)" )
        )
        videos.add(
            Video(
                "cLGn9zZtqzI", "\u26A0 ¡NO HAGAS ESTO EN DISCORD! \uD83D\uDEAB\uD83D\uDC7E MIKECRACK CORTO ANIMADO" )
        )
        videos.add(
            Video(
                "ln9xVHAj07c", "MIKE Y AKELA VAN JUNTOS A LA MINA \uD83D\uDE02\u26CF\uFE0F PRE-ESPECIAL NO MINES MÁS \uD83C\uDFB6" )
        )
        videos.add(
            Video(
                "bKp30tYkZxA", "GTA 5 pero en LOS JUEGOS DEL CALAMAR \uD83D\uDE31\uD83D\uDC19 MIKECRACK GTA 5 ONLINE #16" )
        )
        videos.add(
            Video(
                "y1G4mdoByrc", "EL REENCUENTRO de MIKE y AKELA \uD83D\uDE31\uD83D\uDE0D Las Perrerías de Mike Ep. 07 (Temporada 2)" )
        )
        videos.add(
            Video(
                "dHHmEHuMAAo", "Minecraft JAVA vs. BEDROCK \uD83D\uDE31\u26CF ¿CUAL ES MEJOR? | MIKECRACK" )
        )
        videos.add(
            Video(
                "daKS8Ky_VqE", "\uD83C\uDFA4 CHOCOLATE CON ALMENDRAS.EXE \uD83C\uDF6B\uD83C\uDFB6 VERSIÓN MIKE.EXE \uD83D\uDE08" )
        )
        videos.add(
            Video(
                "AVAamZCbAhg", "ESTE ES EL YOUTUBER MÁS NOOB... \uD83D\uDE31\uD83D\uDCA5 TORNEO ÉPICO" )
        )
        videos.add(
            Video(
                "yre9Anruroc", "Paso MINECRAFT pero ATRAPADO en un HORMIGUERO \uD83D\uDE31\u26CF MIKECRACK MINECRAFT PERO #8" )
        )
        // This entry and the next two share a song title but have distinct ids, so this code
        // treats them as three separate videos.
        videos.add(
            Video(
                "UCiEZOlQl1E", "\uD83C\uDFA4 ¡SALVEMOS HOY LA NAVIDAD! \uD83C\uDF84\uD83C\uDFB6 VERSIÓN INSTRUMENTAL\uD83D\uDC8E CANCIÓN de MIKECRACK \u2B50 ESPECIAL de NAVIDAD 2021" )
        )
        videos.add(
            Video(
                "zpuPtZO2_HQ", "\uD83C\uDFA4 ¡SALVEMOS HOY LA NAVIDAD! \uD83C\uDF84\uD83C\uDF85 CANCIÓN ORIGINAL de MIKECRACK \u2B50 ESPECIAL de NAVIDAD 2021" )
        )
        videos.add(
            Video(
                "esrXUKClT9g", "\uD83C\uDFA4 ¡SALVEMOS HOY LA NAVIDAD! \uD83C\uDF84\uD83D\uDC14 VERSIÓN RIUSPLAY \uD83C\uDFB5 CANCIÓN de MIKECRACK \u2B50 ESPECIAL de NAVIDAD 2021" )
        )
        videos.add(
            Video(
                "2flTgDDGUVw", "¡SALVAMOS la NAVIDAD RESCATANDO a PAPÁ NOEL! \uD83C\uDF85\uD83C\uDF84 Las Perrerías de Mike Ep. 06 (Temporada 2)" )
        )
        videos.add(
            Video(
                "ULr8PttsNP8", "PROBANDO 10 INVENTOS DE COCINA \uD83D\uDE31\uD83D\uDC68\u200D\uD83C\uDF73 ¿FUNCIONAN COMO EN LOS ANUNCIOS? | LA COCINA DE MIKECRACK #18" )
        )
        videos.add(
            Video(
                "eL9kAKj9ThQ", "LOS COMPAS JUEGAN al ESCONDITE \uD83D\uDE02\uD83D\uDE0B Las Perrerías de Mike Ep. 5 (Temporada 2)" )
        )
        videos.add(
            Video(
                "-xmSa-10XP0", "\uD83C\uDFA4 ¡ALEGREMOS CORAZONES! \uD83D\uDC96\uD83C\uDF84 ESPECIAL DE NAVIDAD 2021 \u2744 VILLANCICO con los COMPAS" )
        )
        videos.add(
            Video(
                "lEyEUdmRYnM", "EL OSCURO SECRETO DE MIKE.EXE \uD83E\uDD2B\uD83D\uDE31 Las Perrerías de Mike Ep. 4 (Temporada 2)" )
        )
        videos.add(
            Video(
                "ggtoG6zTTEg", "MI NUEVA MANSIÓN YOUTUBER 2021 \uD83D\uDE0D\uD83C\uDFE1 ME MUDO con INVICTOR y RAPTOR \uD83D\uDE31\uD83C\uDF89 HOUSE TOUR MIKECRACK" )
        )
        videos.add(
            Video(
                "Nc21OG8Mwc4", "Paso MINECRAFT pero MINECRAFT SE HACE MÁS REALISTA \uD83D\uDE31\uD83D\uDE0D MIKECRACK MINECRAFT PERO #7" )
        )
        videos.add(
            Video(
                "BRaucBNcYm8", "\uD83C\uDF9ETráiler: EL OSCURO SECRETO de MIKE.EXE \uD83D\uDE31 Las Perrerías de Mike T2E04" )
        )
        videos.add(
            Video(
                "kVro6trfiX4", "¡DESBLOQUEO a ELMO en POPPY PLAYTIME! \uD83D\uDE31\uD83D\uDCA5 NUNCA JUEGUES con ELMO.EXE en la VIDA REAL!!! \uD83D\uDE2D" )
        )
        videos.add(
            Video(
                "djHzQzaDRf8", "DESAFÍO del TRIPUSTOR \uD83D\uDD25\uD83D\uDE02 TROLLEANDO a los COMPAS en AMONG US \uD83D\uDD34EN DIRECTO 2.0" )
        )
        videos.add(
            Video(
                "eewIWIW9-3Q", "¡COMIDA en DIBUJOS vs. COMIDA REAL! #2 \uD83D\uDE31\uD83C\uDF5F ¿PUEDES ADIVINAR el REAL? \uD83D\uDD25 VIDEO REACCIÓN" )
        )
        videos.add(
            Video(
                "KC4Oui_Y16Q", "EL DÍA DE LA VACUNA \uD83D\uDC89\uD83D\uDE31 LAS PERRERÍAS DE MIKE Ep. 3 (Temporada 2)" )
        )
        videos.add(
            Video(
                "yBRwbiWr_fc", "Hago TRAMPAS con HACKS en el ESCONDITE de MINECRAFT \uD83D\uDE02\uD83D\uDD25 MIKECRACK 100% INVISIBLE | ESCONDITE #40" )
        )
        videos.add(
            Video(
                "Xbb-B2EGUtc", "EL ÚLTIMO QUE MUERA en ESTA ISLA GANA 20.000$ \uD83D\uDD25\uD83C\uDF34 RETO EXTREMO de YOUTUBERS en APEX" )
        )
        videos.add(
            Video(
                "9cDiyCP2u3o", "MINECRAFT pero DEMASIADO REALISTA \uD83D\uDE31\uD83C\uDF0A PRUEBO AGUA SUPER REALISTA" )
        )
        videos.add(
            Video(
                "mGmlaFI4Fbg", "¡NOS HEMOS PERDIDO EN EL MAR! \uD83D\uDE2D\uD83E\uDD88 HORA DE RAFTILLINO #1 ✨ SERIE DE RAFT) #TeamSeas" )
        )
        videos.add(
            Video(
                "Kx711PQKuBA", "DÓNDE ESTÁ MI MAMÁ???! \uD83D\uDE30\uD83D\uDE31 AMONG THE SLEEP con MIKECRACK y RAPTORGAMER \uD83D\uDD34EN DIRECTO de TERROR" )
        )
        videos.add(
            Video(
                "zRXz-cdsuDk", "EL ORIGEN DE HALLOWEEN \uD83C\uDF83\uD83C\uDF6C Las Perrerías de Mike Ep. 2 (Temporada 2) [ESPECIAL DE HALLOWEEN 2021]" )
        )
        videos.add(
            Video(
                "rvihNw3qfCs", "GRITANDO en la FÁBRICA de JUGUETES del TERROR \uD83D\uDE31\uD83D\uDE2D POPPY PLAYTIME (Capítulo 1) | ESPECIAL de HALLOWEEN" )
        )
        videos.add(
            Video(
                "Ex5gQUrxslY", "DULCES BARATOS vs. DULCES CAROS \uD83D\uDE31\uD83D\uDCB2 ¿CONSIGO ADIVINAR? | LA COCINA DE MIKECRACK #16" )
        )
        videos.add(
            Video(
                "WZyuWGS_ZPE", "¡100 YOUTUBERS vs El JUEGO del CALAMAR! \uD83D\uDE31\uD83D\uDCA5 ¿Sobreviviremos? con ACENIX y LYNA | MIKECRACK ROBLOX #40" )
        )
        videos.add(
            Video(
                "_P-zt11-Yyw", "¡SUPER AUTOS vs. LÁSER SÚPER SEGURO! \uD83D\uDE02 *TERMINA MAL* \uD83D\uDE98\uD83D\uDEA8 MIKECRACK GTA 5 ONLINE #15" )
        )
        videos.add(
            Video(
                "Ir-ptJ1zQhY", "\uD83C\uDFA4 TÚ ERAS QUIEN [KARAOKE] ✨\uD83D\uDE25 CANCIÓN ORIGINAL de MIKECRACK & DANTE ZHERO \uD83C\uDFB6\uD83C\uDFB5 Instrumental" )
        )
        videos.add(
            Video(
                "Vepc0asQC3I", "LA DESPEDIDA DE TROLLI \uD83D\uDE25\uD83D\uDC94 LAS PERRERÍAS DE MIKE Ep. 1 (Temporada 2)" )
        )
        videos.add(
            Video(
                "e9yxPyKhi-0", "DESMINTIENDO LIFE HACKS ESTÚPIDOS en la VIDA REAL \uD83D\uDCA9\uD83D\uDE02 LA COCINA DE MIKECRACK #15" )
        )
        videos.add(
            Video(
                "QA1FWjqs1X0", "MI NUEVA SKIN DE MINECRAFT!! \uD83D\uDE31 TRAILER Las PERRERÍAS de MIKE T2 y MÁS \uD83D\uDD25 MIKECRACK MIKEXPO 2021" )
        )
        videos.add(
            Video(
                "4o3UN2P2Elk", "Paso Minecraft pero hay NUEVO DIAMANTE OP \uD83D\uDE31\uD83D\uDC8E MIKECRACK MINECRAFT PERO #6" )
        )
        videos.add(
            Video(
                "_oZ2ErnvXh8", "Paso Minecraft pero todo es SATISFACTORIO \uD83D\uDE31\uD83D\uDE0D LA PIEDRA es OP | MIKECRACK MINECRAFT PERO #5" )
        )
        videos.add(
            Video(
                "fSbVdJ5nYbg", "RETO de la BASE SEGURA vs. GODZILLA \uD83D\uDE28\uD83C\uDFE0\uD83E\uDD96 MIKECRACK en BALANCITY con ANIMOJIS" )
        )
        videos.add(
            Video(
                "iWY2SFAqtOM", "¡EL MEJOR ESCONDITE DE LA HISTORIA con los COMPAS! \uD83D\uDE02 ANIMACIÓN DE MINECRAFT #2" )
        )
        videos.add(
            Video(
                "Pw_gOFF2Aws", "SOY IMPOSTOR pero en Fortnite \uD83D\uDE31\uD83D\uDD2A ENGAÑO a TODOS los COMPAS con ESTA JUGADA" )
        )
        videos.add(
            Video(
                "eqZO9JvhOT4", "RETO de la ESPIRAL de PINCHOS 100% IMPOSIBLE en GTA 5 ONLINE #14 (MIKECRACK)" )
        )
        videos.add(
            Video(
                "dD15PWxwNWs", "CASTILLO SEGURO de LECHE vs. CASTILLO SEGURO de CHOCOLATE \uD83C\uDFF0\uD83E\uDD5B\uD83C\uDF6B MINECRAFT CASTILLO vs CASTILLO" )
        )
        videos.add(
            Video(
                "h00XIrOY3Wo", "¡PASAMOS de GOLEM NOOB a GOLEM PRO! \uD83D\uDE31\uD83E\uDD16 COMO PROTEGER a tus ALDEANOS en MINECRAFT" )
        )
        videos.add(
            Video(
                "mYQVFQTyQLs", "ALERTA de TIBURON GIGANTE \uD83D\uDE31 LOS COMPAS vs. CARRERA de MOTOS \uD83C\uDFCD\uD83D\uDD25 MIKECRACK GTA 5 ONLINE" )
        )
        videos.add(
            Video(
                "3OMhkQREQpM", "EL ATAQUE.EXE (Episodio Final) \uD83D\uDE28\uD83D\uDCA5 LAS PERRERÍAS DE MIKE Ep. 20 (Temporada 1)" )
        )
        videos.add(
            Video(
                "beFyDHbPyu8", "LA VENGANZA DEL EXE - SONRÍE MÁS 2 \uD83D\uDE31\uD83D\uDC94 LAS PERRERÍAS DE MIKE Ep. 19 (Temporada 1)" )
        )
        videos.add(
            Video(
                "0-p918RCh3U", "LA COMIDA MÁS EXTRAÑA DEL MUNDO!!! \uD83C\uDF0E\uD83D\uDE31 MIKECRACK CORTO ANIMADO #1" )
        )
        videos.add(
            Video(
                "8VHWjMm__9Q", "¡LA RULETA de PLANETAS en MINECRAFT! \uD83C\uDFAF\uD83D\uDE80\uD83C\uDF0E PASAMOS de PLANETA NOOB A PRO \uD83D\uDE02" )
        )
        videos.add(
            Video(
                "ITzoxLyA3i0", "MINECRAFT pero podemos CRAFTEAR CUALQUIER ARMADURA \uD83D\uDE31\u2694 MIKECRACK MINECRAFT PERO #3" )
        )
        videos.add(
            Video(
                "S3RmY1jLlE4", "EL DÍA DEL BAÑO \uD83D\uDC36\uD83D\uDEBF\uD83D\uDEC1 Las Perrerías de Mike Ep. 17 (Temporada 1)" )
        )
        videos.add(
            Video(
                "TPfGXL-fpLM", "LA CREACIÓN DE MIKELLINO \uD83D\uDE0D\uD83D\uDC98 Las Perrerías de Mike Ep. 16 (Temporada 1)" )
        )
        videos.add(
            Video(
                "exo6_NwbCUY", "¡MIKE y TROLLI ESCAPAN de la PRISIÓN! \uD83D\uDD2B\uD83D\uDC6E\u200D\u2642\uFE0F Las Perrerías de Mike Ep. 15 (Temporada 1)" )
        )
        videos.add(
            Video(
                "GPsxoxxrZa0", "¡CAMIÓN de BOMBEROS vs BICICLETAS! \uD83D\uDE31\uD83D\uDE02 CHOQUES EXTREMOS \uD83D\uDE92\uD83D\uDEB2 MIKECRACK GTA 5 ONLINE #7" )
        )
        // This is the last entry. The list holds 107 entries, one of them a repeat, so the loop
        // below launches 107 coroutines and calls insert 107 times.
        videos.add(
            Video(
                "iZkPipMi2gY", "EL ROBO DEL DIAMANTE más GRANDE del MUNDO \uD83D\uDC8E\uD83D\uDE0D LAS PERRERÍAS DE MIKE Ep. 13 (Temporada 1)" )
        )

        // Launches one coroutine per entry rather than one coroutine looping over the list, so a
        // slow insert does not hold back the start of later ones. lifecycleScope uses the
        // immediate main dispatcher, so each coroutine begins running at once on the main thread.
        // It leaves the main thread only if insert switches context itself.
        for (item in videos) {
            // lifecycleScope is cancelled when the activity reaches DESTROYED, which happens
            // shortly after the finish call below. Any insert still suspended at that point is
            // cancelled with its coroutine, so a slow repository can leave part of the list
            // unstored on a given launch, to be retried on the next one.
            lifecycleScope.launch {
                // Nothing here catches an exception thrown by insert. It propagates out of launch
                // to the main thread's uncaught exception handler, and the scope's supervisor job
                // does not cancel the sibling inserts because of it.
                myRepository.insert(item)
            }
        }

        // The 2000 ms delay counts from when this line runs and does not wait for the inserts
        // above. HomeActivity can therefore open while some inserts are still pending. The
        // callback runs on the main looper and keeps a reference to this activity until it fires
        // or the activity is destroyed.
        handler.postDelayed({
            // Inside the lambda, this refers to the SplashActivity instance, which serves as the
            // Context for the explicit intent.
            val i = Intent(this, HomeActivity::class.java)
            startActivity(i)
            // Finishing removes the splash from the back stack, so pressing back in HomeActivity
            // does not return here. It also leads to onDestroy and the cancellation of
            // lifecycleScope, ending any inserts still in flight.
            this@SplashActivity.finish()
        }, 2000L)
    }

    /**
     * Runs in every way this activity ends: after the normal navigation, when the user leaves
     * during the two seconds, or on recreation after a configuration change.
     */
    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, not only the
        // navigation runnable. For example, if the user backs out at 1500 ms, the runnable due at
        // 2000 ms is dropped and HomeActivity is never started.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
